// Stands in for ExoPlayer UI's AspectRatioFrameLayout: the video frame and its resize mode.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.widget.FrameLayout;

public class AspectRatioFrameLayout extends FrameLayout {
    public static final int RESIZE_MODE_FIT = 0;
    public static final int RESIZE_MODE_FIXED_WIDTH = 1;
    public static final int RESIZE_MODE_FIXED_HEIGHT = 2;
    public static final int RESIZE_MODE_FILL = 3;
    public static final int RESIZE_MODE_ZOOM = 4;
    /**
     * Sizes as a plain FrameLayout; ExoPlayer's measures to the aspect ratio.
     */
    public int resizeMode;

    public AspectRatioFrameLayout(Context context) {
        super(context);
    }
}
