/*
 * Both fields alias StringTable.INSTANCE; the package-qualified class name is needed because the
 * field named StringTable hides the class.
 */
package unnamed;

/** Holder spellings of the one string table: Strings.StringTable and Strings.table. */
public final class Strings {
    public static final StringTable StringTable = unnamed.StringTable.INSTANCE;
    public static final StringTable table = unnamed.StringTable.INSTANCE;
}
