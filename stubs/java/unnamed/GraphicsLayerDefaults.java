package unnamed;

/** Stand-in for Compose's DefaultShadowColor; opaque black. */
public final class GraphicsLayerDefaults {
    public static final long SHADOW_COLOR = 0xff000000L << 32;
}
