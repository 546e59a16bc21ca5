package unnamed;

/** Stand-in for a Compose node setter (obfuscated vb), a Function2 of (node, value). */
public interface vb extends jc1 {
}
