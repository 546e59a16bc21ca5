package unnamed;

/** Stand-in for an R8 string-concat outline: a presized builder of three parts. */
public final class StringConcat {
    public static String of(int capacity, String a, String b, String c) {
        return new StringBuilder(capacity).append(a).append(b).append(c).toString();
    }
}
