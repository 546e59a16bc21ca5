package unnamed;

/** Stand-in for Compose's materializeModifier; with no composed elements it gives the modifier as it is. */
public final class ComposedModifiers {
    public static Modifier materializeModifier(Composer composer, Modifier modifier) {
        // Composed elements stay unexpanded.
        return modifier;
    }
}
