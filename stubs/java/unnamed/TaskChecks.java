package unnamed;

/** Stand-in for the R8 throw outline used when a failed Task carries no exception. */
public final class TaskChecks {
    public static void missingException() {
        throw new IllegalStateException("Task failed without an exception");
    }
}
