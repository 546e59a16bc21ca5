package unnamed;

import kotlin.jvm.functions.Function1;

/** Stand-in for Compose's AppendedSemanticsElement (obfuscated ng): a semantics block and whether it merges descendants. */
public final class ng implements ud2 {
    public final Function1 properties;
    public final boolean mergeDescendants;

    public ng(Function1 properties, boolean mergeDescendants) {
        this.properties = properties;
        this.mergeDescendants = mergeDescendants;
    }

    @Override
    public String toString() {
        return "semantics[" + mergeDescendants + "]";
    }
}
