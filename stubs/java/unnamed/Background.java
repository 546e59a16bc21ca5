package unnamed;

/** Stand-in for Compose's background modifier. */
public final class Background {
    public static Modifier background(Modifier modifier, long color, Shape shape) {
        return modifier.then(new ModifierElement("background", color, shape));
    }
}
