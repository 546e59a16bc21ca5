package unnamed;

/** Stand-in for Compose's Color(red, green, blue, alpha, colorSpace): packs sRGB components in 0..1. */
public final class ColorFactory {
    /**
     * Ignores colorSpace, unlike Compose.
     */
    public static long color(float red, float green, float blue, float alpha, Object colorSpace) {
        long argb = (byte8(alpha) << 24) | (byte8(red) << 16) | (byte8(green) << 8) | byte8(blue);
        return argb << 32;
    }

    private static long byte8(float v) {
        return Math.round(Math.max(0.0f, Math.min(1.0f, v)) * 255.0f);
    }
}
