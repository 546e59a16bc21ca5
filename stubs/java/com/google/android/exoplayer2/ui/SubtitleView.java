// Stands in for ExoPlayer UI's SubtitleView: the text size type (2 absolute) and size, which updateOutput() applies.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.TypedValue;
import android.widget.TextView;

public class SubtitleView extends TextView {
    public int textSizeType;
    public float textSize;

    public SubtitleView(Context context) {
        super(context);
    }

    /**
     * Fractional size types are ignored here, unlike ExoPlayer's view.
     */
    public void updateOutput() {
        if (textSizeType == 2) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
    }
}
