package unnamed;

/** Stand-in for Compose's AppendedSemanticsElement (obfuscated ng): a semantics block and whether it merges descendants. */
public final class ng implements ud2 {
    public final vb1 properties;
    public final boolean mergeDescendants;

    public ng(vb1 properties, boolean mergeDescendants) {
        this.properties = properties;
        this.mergeDescendants = mergeDescendants;
    }

    @Override
    public String toString() {
        return "semantics[" + mergeDescendants + "]";
    }
}
