package unnamed;

import java.util.HashMap;

/** Stand-in for Compose's CompositionLocalMap: provided values by CompositionLocal. */
public final class CompositionLocalMap extends HashMap<Object, Object> {
}
