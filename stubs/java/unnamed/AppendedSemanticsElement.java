package unnamed;

import kotlin.jvm.functions.Function1;

/** Stand-in for Compose's AppendedSemanticsElement: a semantics block and whether it merges descendants. */
public final class AppendedSemanticsElement implements Modifier {
    public final Function1 properties;
    public final boolean mergeDescendants;

    public AppendedSemanticsElement(Function1 properties, boolean mergeDescendants) {
        this.properties = properties;
        this.mergeDescendants = mergeDescendants;
    }

    /**
     * Only toString is overridden, so two elements with the same block and flag are not equal,
     * whereas Compose's element compares both.
     */
    @Override
    public String toString() {
        return "semantics[" + mergeDescendants + "]";
    }
}
