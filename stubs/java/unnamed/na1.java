package unnamed;

/** Stand-in for an R8 string-concat outline: s1, a, s2, b. */
public final class na1 {
    public static String g(int a, int b, String s1, String s2) {
        return s1 + a + s2 + b;
    }
}
