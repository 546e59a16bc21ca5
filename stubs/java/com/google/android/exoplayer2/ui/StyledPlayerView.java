// Stands in for ExoPlayer UI's StyledPlayerView: a frame with the surface view and the subtitle
// view, showing the player it is given with a resize mode.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

public class StyledPlayerView extends FrameLayout {
    public final AspectRatioFrameLayout contentFrame;
    public final View surfaceView;
    public final SubtitleView subtitleView;
    public Object player;

    public StyledPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        contentFrame = new AspectRatioFrameLayout(context);
        surfaceView = new SurfaceView(context);
        subtitleView = new SubtitleView(context);
        contentFrame.addView(surfaceView);
        addView(contentFrame);
        addView(subtitleView);
    }

    public void setResizeMode(int resizeMode) {
        contentFrame.resizeMode = resizeMode;
        contentFrame.requestLayout();
    }

    /**
     * Only stores the player; ExoPlayer's view also hands it the surface and subtitle output.
     */
    public void setPlayer(Object player) {
        this.player = player;
    }

    public SubtitleView getSubtitleView() {
        return subtitleView;
    }
}
