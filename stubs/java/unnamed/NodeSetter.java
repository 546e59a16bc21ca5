package unnamed;

import kotlin.jvm.functions.Function2;

/** Stand-in for a Compose node setter: a Function2 of (node, value). */
public interface NodeSetter extends Function2 {
}
