package unnamed;

/** Stand-in for Material3's composition locals: LocalColorScheme and LocalTonalElevationEnabled (on by default). */
public final class MaterialLocals {
    /**
     * Defaults to null here; Material3 defaults to its light color scheme.
     */
    public static final CompositionLocal LOCAL_COLOR_SCHEME = new CompositionLocal(null);
    public static final CompositionLocal LOCAL_TONAL_ELEVATION_ENABLED = new CompositionLocal(Boolean.TRUE);
}
