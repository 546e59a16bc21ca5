package unnamed;

/** Stand-in for the type of Compose's Composer.Empty marker (obfuscated ik4). */
public final class ik4 {
}
