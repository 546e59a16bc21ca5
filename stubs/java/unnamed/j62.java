package unnamed;

/**
 * Stand-in for protobuf-lite's MapEntryLite: built from a map field's key and value wire types and
 * default value, none of which is read here.
 */
public final class j62 {
    public j62(vk4 keyType, vk4 valueType, Object defaultValue) {
    }
}
