package unnamed;

/** Stand-in for a compiler-made switch-mapping table that MultiHolder reads before building a spring spec. */
public final class AnimationTables {
    public static final int[] mapping = new int[0];
}
