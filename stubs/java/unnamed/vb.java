package unnamed;

import kotlin.jvm.functions.Function2;

/** Stand-in for a Compose node setter (obfuscated vb), a Function2 of (node, value). */
public interface vb extends Function2 {
}
