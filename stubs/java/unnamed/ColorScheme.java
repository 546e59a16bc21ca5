package unnamed;

/** Stand-in for Material3's ColorScheme: its surface and surfaceTint colours. */
public final class ColorScheme {
    public final long surface;
    public final long surfaceTint;

    public ColorScheme(long surface, long surfaceTint) {
        this.surface = surface;
        this.surfaceTint = surfaceTint;
    }
}
