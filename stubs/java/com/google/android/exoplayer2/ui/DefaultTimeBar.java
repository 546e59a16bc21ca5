// Stands in for ExoPlayer UI's DefaultTimeBar: d(boolean) is stopScrubbing.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.view.View;

public class DefaultTimeBar extends View {
    public DefaultTimeBar(Context context) {
        super(context);
    }

    public void d(boolean canceled) {
    }
}
