/*
 * Small static helpers for lists and enums.
 */
package unnamed;

import java.util.ArrayList;

/** List and enum helpers. */
public final class ListUtils {
    // The entry n places from the end (1: the last loaded entry).
    public static Object get(int fromEnd, ArrayList list) {
        // fromEnd must be from 1 to size; for example, size 3 with fromEnd 1 reads index 2, while
        // 0 throws IndexOutOfBoundsException.
        return list.get(list.size() - fromEnd);
    }

    public static int ordinalOf(Enum value) {
        // null gives -1, which never equals a real ordinal.
        return value == null ? -1 : value.ordinal();
    }
}
