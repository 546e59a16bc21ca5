package unnamed;

/** Stand-in for Compose's materializeModifier (obfuscated do4); with no composed elements it gives the modifier as it is. */
public final class do4 {
    public static ud2 a0(j60 composer, ud2 modifier) {
        return modifier;
    }
}
