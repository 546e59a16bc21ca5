/*
 * Static alias whose single field points at StringTable.INSTANCE.
 */
package unnamed;

/** Holder spelling of the one string table (PlayerFragment). */
public final class ValueTable {
    public static final StringTable INSTANCE = StringTable.INSTANCE;
}
