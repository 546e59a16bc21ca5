package unnamed;

/** Stand-in for an R8 throw outline: g and i throw IllegalArgumentException, k IllegalStateException. */
public final class j92 {
    public static void g(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void i(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void k(String message) {
        throw new IllegalStateException(message);
    }
}
