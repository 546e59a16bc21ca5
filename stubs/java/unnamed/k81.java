package unnamed;

/** Stand-in for Kotlin's Function0 (obfuscated k81), here a node factory: a() makes one. */
public interface k81 {
    Object a();
}
