package unnamed;

/** Stand-in for an R8 string-concat outline: the prefix followed by the number. */
public final class zp3 {
    public static String l(int n, String prefix) {
        return prefix + n;
    }
}
