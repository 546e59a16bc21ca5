package unnamed;

import java.util.ArrayList;

/** Stand-in for Compose's LazyLayoutItemAnimator (obfuscated mx1): b is the node that draws its disappearing items; g() releases their animations. */
public final class mx1 {
    public Object b;
    public final ArrayList<Object> disappearingItems = new ArrayList<>();

    public void g() {
        disappearingItems.clear();
    }
}
