package unnamed;

/**
 * Stand-in for Compose's NodeCoordinator: a box of width by height placed at (x, y) in its parent
 * coordinator. localBoundsOf(child, clip) gives the child's box in this one's space, cut to this
 * box when clip is set; tail() is the last node it measures.
 */
public class Coordinator {
    public Coordinator parent;
    public float x;
    public float y;
    public float width;
    public float height;
    public final ChainNode tail = new ChainNode();

    public ChainNode tail() {
        return tail;
    }

    public Bounds localBoundsOf(Coordinator child, boolean clip) {
        float left = 0.0f;
        float top = 0.0f;
        for (Coordinator c = child; c != this; c = c.parent) {
            left += c.x;
            top += c.y;
        }
        Bounds b = new Bounds(left, top, left + child.width, top + child.height);
        return clip ? new Bounds(Math.max(b.left, 0.0f), Math.max(b.top, 0.0f), Math.min(b.right, width), Math.min(b.bottom, height)) : b;
    }
}
