package unnamed;

/** Stand-in for Compose's BiasAlignment; TOP_START is (-1, -1). */
public final class BiasAlignment {
    public static final BiasAlignment TOP_START = new BiasAlignment(-1.0f, -1.0f);

    public final float horizontalBias;
    public final float verticalBias;

    public BiasAlignment(float horizontalBias, float verticalBias) {
        this.horizontalBias = horizontalBias;
        this.verticalBias = verticalBias;
    }
}
