package unnamed;

/** Stand-in for Material3's composition locals (obfuscated z20): a LocalColorScheme, b LocalTonalElevationEnabled (on by default). */
public final class z20 {
    public static final CompositionLocal a = new CompositionLocal(null);
    public static final CompositionLocal b = new CompositionLocal(Boolean.TRUE);
}
