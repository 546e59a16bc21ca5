/*
 * Holds one stateless bv2, made once when the class loads.
 */
package unnamed;

/** Stand-in for a Compose holder (obfuscated rw3) whose a is read by the Surface body. */
public final class rw3 {
    public static final bv2 a = new bv2();
}
