package unnamed;

/** Stand-in for Compose's root and window coordinate helpers: the root's (x, y) is where it sits in the window. */
public final class Coordinates {
    public static Coordinator rootOf(Coordinator c) {
        while (c.parent != null) {
            c = c.parent;
        }
        return c;
    }

    public static Bounds windowBoundsOf(Coordinator c, boolean clip) {
        Coordinator root = rootOf(c);
        Bounds b = root.localBoundsOf(c, clip);
        return new Bounds(b.left + root.x, b.top + root.y, b.right + root.x, b.bottom + root.y);
    }
}
