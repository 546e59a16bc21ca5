package unnamed;

import java.util.Map;
import java.util.NoSuchElementException;

/** Stand-in for Kotlin's MapsKt.getValue outline: the key's value, or NoSuchElementException. */
public final class r62 {
    public static Object I(Object key, Map map) {
        Object value = map.get(key);
        if (value == null && !map.containsKey(key)) {
            throw new NoSuchElementException("Key " + key + " is missing in the map.");
        }
        return value;
    }
}
