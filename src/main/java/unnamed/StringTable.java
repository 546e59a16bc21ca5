/*
 * Provides one shared lookup object, reachable through three static names, whose get and lookup
 * return the same text for a given index.
 */
package unnamed;

/**
 * The app's hidden string table: entry n is read by number under several spellings
 * (Strings.StringTable, Strings.table, StringTable.shared/instance/INSTANCE,
 * AppStrings.StringTable), all of which reach this one table. The entries themselves are not in
 * the code, so each lookup returns a placeholder that names its index ("s71").
 */
public final class StringTable {
    public static final StringTable INSTANCE = new StringTable();
    public static final StringTable instance = INSTANCE;
    public static final StringTable shared = INSTANCE;

    /**
     * The private constructor keeps INSTANCE as the only object of this class.
     */
    private StringTable() {
    }

    public String get(int index) {
        // Example: get(71) and lookup(71) both return "s71".
        return "s" + index;
    }

    public String lookup(int index) {
        return get(index);
    }
}
