package unnamed;

import java.util.HashMap;

/** Stand-in for Compose's CompositionLocalMap (obfuscated os2): provided values by CompositionLocal. */
public final class os2 extends HashMap<Object, Object> {
}
