package unnamed;

/** Stand-in for the R8 throw outline for IllegalStateException. */
public final class StateChecks {
    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }
}
