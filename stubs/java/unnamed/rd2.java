package unnamed;

/** Stand-in for Compose's empty Modifier companion (obfuscated rd2): chaining onto it gives the other modifier. */
public final class rd2 implements ud2 {
    public static final rd2 a = new rd2();

    @Override
    public ud2 c(ud2 other) {
        return other;
    }

    @Override
    public String toString() {
        return "Modifier";
    }
}
