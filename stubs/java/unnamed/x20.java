package unnamed;

/** Stand-in for Material3's ColorScheme (obfuscated x20): p is surface, t surfaceTint. */
public final class x20 {
    public final long p;
    public final long t;

    public x20(long surface, long surfaceTint) {
        this.p = surface;
        this.t = surfaceTint;
    }
}
