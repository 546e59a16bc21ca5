package unnamed;

/** Stand-in for Compose's TransformOrigin.Center (obfuscated r34): the pivot at half width and half height. */
public final class r34 {
    public static final long b = VectorUtils.packFloats(0.5f, 0.5f);
}
