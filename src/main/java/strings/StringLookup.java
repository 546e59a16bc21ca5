/*
 * Returns the string at an index by delegating to StringTable.INSTANCE.
 */
package strings;

import unnamed.StringTable;

/** Holder spelling of the one string table (SubGroupActivity). */
public final class StringLookup {
    public static String get(int index) {
        return StringTable.INSTANCE.get(index);
    }
}
