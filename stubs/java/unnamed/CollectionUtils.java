package unnamed;

import java.util.List;

/** Stand-in for Kotlin's firstOrNull: the first item, or null for an empty list. */
public final class CollectionUtils {
    public static Object firstOrNull(List list) {
        return list.isEmpty() ? null : list.get(0);
    }
}
