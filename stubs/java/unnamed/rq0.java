package unnamed;

/** Stand-in for Compose's Dp equality (obfuscated rq0). */
public final class rq0 {
    public static boolean g(float a, float b) {
        return Float.compare(a, b) == 0;
    }
}
