// Stands in for ExoPlayer UI's DefaultTimeBar: d(boolean) is stopScrubbing.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.view.View;

public class DefaultTimeBar extends View {
    public boolean scrubbing;
    public boolean scrubCanceled;

    public DefaultTimeBar(Context context) {
        super(context);
    }

    public void d(boolean canceled) {
        scrubbing = false;
        scrubCanceled = canceled;
    }
}
