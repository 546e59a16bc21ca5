package unnamed;

/** Stand-in for Guava's Supplier (obfuscated aw3): get() gives a value. */
public interface aw3 {
    Object get();
}
