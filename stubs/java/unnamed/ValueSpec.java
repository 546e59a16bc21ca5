package unnamed;

/**
 * Stand-in for androidx.window's SpecificationComputer: a value checked by window-extension code.
 * resolve gives the value (or null when a check failed), require adds a further check.
 */
public abstract class ValueSpec {
    public abstract Object resolve();

    public abstract ValueSpec require(String message, ValueCondition condition);
}
