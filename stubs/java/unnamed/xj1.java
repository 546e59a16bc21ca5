package unnamed;

/** Stand-in for Compose's Shape (obfuscated xj1). */
public interface xj1 {
}
