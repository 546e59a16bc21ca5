package unnamed;

/** Stand-in for Compose ui's composition locals (obfuscated z60): h is LocalDensity. */
public final class z60 {
    public static final CompositionLocal h = new CompositionLocal(null);
}
