package unnamed;

/**
 * Stand-in for protobuf-lite's MapEntryLite: built from a map field's key and value wire types and
 * default value, none of which is read here.
 */
public final class MapEntryLite {
    public MapEntryLite(FieldType keyType, FieldType valueType, Object defaultValue) {
    }
}
