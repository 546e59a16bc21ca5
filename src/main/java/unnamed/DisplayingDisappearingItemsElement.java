package unnamed;

final class DisplayingDisappearingItemsElement extends xd2 {

    public final mx1 animator;

    public DisplayingDisappearingItemsElement(final mx1 animator) {
        this.animator = animator;
    }

    @Override
    public final td2 e() {
        // Creates a fresh node bound to this element's animator.
        kx1 node = new kx1();
        node.G = this.animator;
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
    public final void f(final td2 mObj) {
        kx1 node = (kx1) mObj;
        mx1 current = node.G;
        mx1 animator = this.animator;
        // The animator is swapped only when it differs and node.s.F is set. Otherwise the node
        // keeps its old animator. The old one gets g() and has b cleared first; the new one gets
        // the node.
        if (!mr1.g(current, animator) && node.s.F) {
            mx1 previous = node.G;
            previous.g();
            previous.b = null;
            animator.b = node;
            node.G = animator;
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
