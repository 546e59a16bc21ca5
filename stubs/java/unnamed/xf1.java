package unnamed;

/** Stand-in for Compose's DefaultShadowColor (obfuscated xf1): opaque black. */
public final class xf1 {
    public static final long a = 0xff000000L << 32;
}
