package unnamed;

/** Stand-in for Compose's BiasAlignment (obfuscated bv0); t is TopStart (-1, -1). */
public final class bv0 {
    public static final bv0 t = new bv0(-1.0f, -1.0f);

    public final float horizontalBias;
    public final float verticalBias;

    public bv0(float horizontalBias, float verticalBias) {
        this.horizontalBias = horizontalBias;
        this.verticalBias = verticalBias;
    }
}
