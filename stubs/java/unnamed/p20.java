package unnamed;

/**
 * Stand-in for Compose's Color helpers (obfuscated p20). A colour is a long holding its sRGB ARGB
 * bytes in the high 32 bits; sRGB is the only colour space here, so a converts nothing. c is
 * equals, b copy with alpha, f colour space, d/h/g/e alpha/red/green/blue in 0..1.
 */
public final class p20 {
    public static final Object SRGB = "sRGB";

    public static boolean c(long a, long b) {
        return a == b;
    }

    public static long b(float alpha, long color) {
        return la4.j(h(color), g(color), e(color), alpha, SRGB);
    }

    public static Object f(long color) {
        return SRGB;
    }

    public static long a(long color, Object colorSpace) {
        return color;
    }

    public static float d(long color) {
        return channel(color, 24);
    }

    public static float h(long color) {
        return channel(color, 16);
    }

    public static float g(long color) {
        return channel(color, 8);
    }

    public static float e(long color) {
        return channel(color, 0);
    }

    private static float channel(long color, int shift) {
        return ((color >>> (32 + shift)) & 0xff) / 255.0f;
    }
}
