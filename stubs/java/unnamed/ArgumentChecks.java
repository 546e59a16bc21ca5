package unnamed;

/** Stand-in for the R8 throw outline for IllegalArgumentException. */
public final class ArgumentChecks {
    public static void illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }
}
