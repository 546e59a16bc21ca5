package unnamed;

/** Stand-in for Compose's geometry Rect; EMPTY is Rect.Zero. */
public final class Bounds {
    /**
     * Without equals, an all-zero Bounds matches EMPTY only when it is EMPTY itself, whereas
     * Compose's Rect, a data class, compares values.
     */
    public static final Bounds EMPTY = new Bounds(0.0f, 0.0f, 0.0f, 0.0f);

    public final float left;
    public final float top;
    public final float right;
    public final float bottom;

    public Bounds(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public String toString() {
        return "Bounds(" + left + ", " + top + ", " + right + ", " + bottom + ")";
    }
}
