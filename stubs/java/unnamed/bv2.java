package unnamed;

/** Stand-in for an unknown Compose type (obfuscated bv2) whose rw3.a is read by the Surface body. */
public final class bv2 {
}
