package unnamed;

import java.util.LinkedHashMap;

/** Stand-in for the property map of Compose's SemanticsConfiguration. */
public final class PropertyMap extends LinkedHashMap<PropertyKey, Object> {
    public boolean contains(PropertyKey key) {
        return containsKey(key);
    }
}
