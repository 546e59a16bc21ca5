package unnamed;

/**
 * Stand-in for Compose's Color helpers. A colour is a long holding its sRGB ARGB bytes in the high
 * 32 bits; sRGB is the only colour space here, so convert changes nothing. The components are in
 * 0..1.
 */
public final class Colors {
    public static final Object SRGB = "sRGB";

    public static boolean equal(long a, long b) {
        return a == b;
    }

    public static long copy(float alpha, long color) {
        return ColorFactory.color(red(color), green(color), blue(color), alpha, SRGB);
    }

    public static Object colorSpace(long color) {
        return SRGB;
    }

    /**
     * Returns color unchanged for any target; Compose converts into the target space.
     */
    public static long convert(long color, Object colorSpace) {
        return color;
    }

    public static float alpha(long color) {
        return channel(color, 24);
    }

    public static float red(long color) {
        return channel(color, 16);
    }

    public static float green(long color) {
        return channel(color, 8);
    }

    public static float blue(long color) {
        return channel(color, 0);
    }

    private static float channel(long color, int shift) {
        return ((color >>> (32 + shift)) & 0xff) / 255.0f;
    }
}
