package unnamed;

import android.view.View;

/**
 * Stand-in for constraintlayout's MotionController: moves view between its start and end
 * translation; interpolate(position, ...) places it for that position and never asks for another
 * frame.
 */
public final class ViewMotion {
    public final View view;
    public final float startX;
    public final float endX;

    public ViewMotion(View view, float startX, float endX) {
        this.view = view;
        this.startX = startX;
        this.endX = endX;
    }

    public boolean interpolate(float position, long nanoTime, MotionCache cache, View target) {
        target.setTranslationX(startX + (endX - startX) * position);
        return false;
    }
}
