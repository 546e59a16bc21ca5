package unnamed;

/** Stand-in for an R8 throw outline: throws IllegalStateException with the message and the value. */
public final class gi1 {
    public static void p(Object value, String message) {
        throw new IllegalStateException(message + value);
    }
}
