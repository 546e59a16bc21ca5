package unnamed;

/** Stand-in for the R8 throw outline for UnsupportedOperationException. */
public final class UnsupportedChecks {
    public static void unsupported(String message) {
        throw new UnsupportedOperationException(message);
    }
}
