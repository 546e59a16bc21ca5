package unnamed;

import java.util.ArrayList;

/** Stand-in for Compose's LazyLayoutItemAnimator: displayingNode draws its disappearing items; releaseAnimations() releases their animations. */
public final class LazyLayoutItemAnimator {
    public Object displayingNode;
    public final ArrayList<Object> disappearingItems = new ArrayList<>();

    public void releaseAnimations() {
        disappearingItems.clear();
    }
}
