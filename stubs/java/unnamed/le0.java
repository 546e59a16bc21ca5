package unnamed;

/** Stand-in for Compose helpers (obfuscated le0): v adds a shadow graphics layer, w clips to a shape, O sets a node property. */
public final class le0 {
    public static ud2 v(ud2 modifier, float shadowElevation, long transformOrigin, xj1 shape, boolean clip, long ambientColor, long spotColor) {
        return modifier.c(new ModifierElement("graphicsLayer", shadowElevation, transformOrigin, shape, clip, ambientColor, spotColor));
    }

    public static ud2 w(ud2 modifier, xj1 shape, int changedFields) {
        return modifier.c(new ModifierElement("clip", shape));
    }

    public static void O(j60 composer, Object setter, Object value) {
        composer.b((vb) setter, value);
    }
}
