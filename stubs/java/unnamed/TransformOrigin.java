package unnamed;

/** Stand-in for Compose's TransformOrigin.Center: CENTER, the pivot at half width and half height. */
public final class TransformOrigin {
    public static final long CENTER = VectorUtils.packFloats(0.5f, 0.5f);
}
