package unnamed;

/** Stand-in for R8 string-concat outlines. */
public final class StringConcat {
    /** A presized builder of three parts. */
    public static String of(int capacity, String a, String b, String c) {
        return new StringBuilder(capacity).append(a).append(b).append(c).toString();
    }

    /** The prefix followed by the number. */
    public static String withNumber(int n, String prefix) {
        return prefix + n;
    }

    /** s1, a, s2, b. */
    public static String withNumbers(int a, int b, String s1, String s2) {
        return s1 + a + s2 + b;
    }
}
