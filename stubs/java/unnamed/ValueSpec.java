package unnamed;

/**
 * Stand-in for androidx.window's SpecificationComputer: a value checked by window-extension code.
 * resolve gives the value (or null when a check failed), withTag adds a further check.
 */
public abstract class ValueSpec {
    public abstract Object resolve();

    public abstract ValueSpec withTag(String message, ValueCondition condition);
}
