package unnamed;

/** Stand-in for Compose's CompositionLocal key: the value a composer gives when no provider set one. */
public final class CompositionLocal {
    public final Object defaultValue;

    public CompositionLocal(Object defaultValue) {
        this.defaultValue = defaultValue;
    }
}
