package unnamed;

import kotlin.jvm.functions.Function1;

/** Stand-in for a Kotlin one-argument function (Function1) used as a listener. */
public interface Callback extends Function1<Object, Object> {
}
