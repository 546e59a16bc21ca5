package unnamed;

/** Stand-in for Compose's Modifier (obfuscated ud2): c(other) chains other after this one. */
public interface ud2 {
    default ud2 c(ud2 other) {
        return other == rd2.a ? this : new CombinedModifier(this, other);
    }
}
