// Stands in for ExoPlayer UI's SubtitleView: u is the text size type (2 absolute), v the size, c() applies it.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.TypedValue;
import android.widget.TextView;

public class SubtitleView extends TextView {
    public int u;
    public float v;

    public SubtitleView(Context context) {
        super(context);
    }

    public void c() {
        if (u == 2) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, v);
        }
    }
}
