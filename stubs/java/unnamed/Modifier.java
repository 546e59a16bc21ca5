package unnamed;

/** Stand-in for Compose's Modifier: then(other) chains other after this one. */
public interface Modifier {
    default Modifier then(Modifier other) {
        return other == EmptyModifier.INSTANCE ? this : new CombinedModifier(this, other);
    }
}
