/*
 * A plain FrameLayout with no MotionLayout transitions.
 */
package androidx.constraintlayout.motion.widget;

import android.content.Context;
import android.widget.FrameLayout;

/** Stand-in for constraintlayout's MotionLayout: a layout whose children move between states; invalidate() asks for a redraw. */
public class MotionLayout extends FrameLayout {
    public MotionLayout(Context context) {
        super(context);
    }
}
