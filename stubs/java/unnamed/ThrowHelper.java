package unnamed;

/** Stand-in for R8 throw outlines: each throws an IllegalArgumentException or IllegalStateException. */
public final class ThrowHelper {
    public static void illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }

    /** Throws with the message followed by the value. */
    public static void illegalState(Object value, String message) {
        throw new IllegalStateException(message + value);
    }
}
