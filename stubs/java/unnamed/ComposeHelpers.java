package unnamed;

/** Stand-in for Compose helpers: graphicsLayer adds a shadow graphics layer, clip clips to a shape, set sets a node property (Updater.set). */
public final class ComposeHelpers {
    public static Modifier graphicsLayer(Modifier modifier, float shadowElevation, long transformOrigin, Shape shape, boolean clip, long ambientColor, long spotColor) {
        return modifier.then(new ModifierElement("graphicsLayer", shadowElevation, transformOrigin, shape, clip, ambientColor, spotColor));
    }

    public static Modifier clip(Modifier modifier, Shape shape, int changedFields) {
        // Adds its own clip element; Compose adds a clipping graphicsLayer instead.
        return modifier.then(new ModifierElement("clip", shape));
    }

    public static void set(Composer composer, Object setter, Object value) {
        composer.apply((NodeSetter) setter, value);
    }
}
