package unnamed;

import androidx.constraintlayout.motion.widget.MotionLayout;

import java.util.ArrayList;

/** Stand-in for constraintlayout's ViewTransitionController: running animators (made on first use), finished ones, and the MotionLayout. */
public final class TransitionController {
    public ArrayList animators;
    public final ArrayList finished = new ArrayList();
    public MotionLayout layout;

    public TransitionController(MotionLayout layout) {
        this.layout = layout;
    }
}
