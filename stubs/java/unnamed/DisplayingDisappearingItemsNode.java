package unnamed;

/** Stand-in for Compose's lazy-layout DisplayingDisappearingItemsNode: draws the disappearing items of its animator. */
public final class DisplayingDisappearingItemsNode extends ModifierNode {
    public LazyLayoutItemAnimator animator;
}
