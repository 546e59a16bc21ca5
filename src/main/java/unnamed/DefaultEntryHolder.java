/*
 * Holds the shared default map entry for a map field with string keys and message values, whose
 * default value is ValueMessage's default instance.
 */
package unnamed;

public abstract class DefaultEntryHolder {

    /**
     * The default entry of a string-to-message map field: a single shared instance, built once when
     * the class is first loaded.
     */
    public static final MapEntryLite defaultEntry =
            new MapEntryLite(
                    FieldType.STRING,
                    FieldType.MESSAGE,
                    ValueMessage.getDefaultInstance());
}
