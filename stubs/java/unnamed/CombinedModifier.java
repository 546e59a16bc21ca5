package unnamed;

/** Stand-in for Compose's CombinedModifier: outer then inner. */
public final class CombinedModifier implements ud2 {
    public final ud2 outer;
    public final ud2 inner;

    public CombinedModifier(ud2 outer, ud2 inner) {
        this.outer = outer;
        this.inner = inner;
    }

    @Override
    public String toString() {
        return outer + ", " + inner;
    }
}
