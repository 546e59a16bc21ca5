package unnamed;

/** Stand-in for Compose's CombinedModifier: outer then inner. */
public final class CombinedModifier implements Modifier {
    public final Modifier outer;
    public final Modifier inner;

    public CombinedModifier(Modifier outer, Modifier inner) {
        this.outer = outer;
        this.inner = inner;
    }

    @Override
    public String toString() {
        // Compose brackets the whole list.
        return outer + ", " + inner;
    }
}
