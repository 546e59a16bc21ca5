package unnamed;

import kotlin.jvm.internal.Intrinsics;

final class DisplayingDisappearingItemsElement extends ModifierNodeElement {

    public final LazyLayoutItemAnimator animator;

    public DisplayingDisappearingItemsElement(final LazyLayoutItemAnimator animator) {
        this.animator = animator;
    }

    @Override
    public final ModifierNode create() {
        // Creates a fresh node bound to this element's animator.
        DisplayingDisappearingItemsNode node = new DisplayingDisappearingItemsNode();
        node.animator = this.animator;
        return node;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DisplayingDisappearingItemsElement)) {
            return false;
        }
        final DisplayingDisappearingItemsElement o2 = (DisplayingDisappearingItemsElement) o;
        // Identity comparison; hashCode delegates to the same animator.
        return this.animator == o2.animator;
    }

    @Override
    public final void update(final ModifierNode modifierNode) {
        DisplayingDisappearingItemsNode node = (DisplayingDisappearingItemsNode) modifierNode;
        LazyLayoutItemAnimator current = node.animator;
        LazyLayoutItemAnimator animator = this.animator;
        // The animator is swapped only when it differs and the node is attached. Otherwise the node
        // keeps its old animator. The old one releases its animations and loses the node first;
        // the new one gets the node.
        if (!Intrinsics.areEqual(current, animator) && node.node.isAttached) {
            LazyLayoutItemAnimator previous = node.animator;
            previous.releaseAnimations();
            previous.displayingNode = null;
            animator.displayingNode = node;
            node.animator = animator;
        }
    }

    @Override
    public final int hashCode() {
        return this.animator.hashCode();
    }

    @Override
    public final String toString() {
        return "DisplayingDisappearingItemsElement(animator=" + this.animator + ")";
    }
}
