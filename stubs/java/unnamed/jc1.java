package unnamed;

/** Stand-in for Kotlin's Function2 (obfuscated jc1): i(a, b) invokes it. */
public interface jc1 {
    Object i(Object p1, Object p2);
}
