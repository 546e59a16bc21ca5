/*
 * Exposes StringTable.INSTANCE as a static field named after its class.
 */
package unnamed;

/** Holder spelling of the one string table: AppStrings.StringTable. */
public final class AppStrings {
    public static final StringTable StringTable = unnamed.StringTable.INSTANCE;
}
