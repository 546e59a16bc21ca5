package unnamed;

/** Stand-in for Compose ui's composition locals: LocalDensity. */
public final class UiLocals {
    public static final CompositionLocal LOCAL_DENSITY = new CompositionLocal(null);
}
