// Stands in for ExoPlayer UI's DefaultTimeBar.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.view.View;

public class DefaultTimeBar extends View {
    public DefaultTimeBar(Context context) {
        super(context);
    }

    /**
     * Empty here; ExoPlayer's ends the scrub and notifies its listeners.
     */
    public void stopScrubbing(boolean canceled) {
    }
}
