package unnamed;

import java.util.ArrayList;

/** Stand-in for constraintlayout's ViewTransitionController: running animators (made on first use), finished ones, and the MotionLayout. */
public final class TransitionController {
    public Object animators;
    public final ArrayList finished = new ArrayList();
    public Object layout;

    public TransitionController(Object layout) {
        this.layout = layout;
    }
}
