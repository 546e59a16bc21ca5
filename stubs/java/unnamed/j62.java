package unnamed;

/**
 * Stand-in for protobuf-lite's MapEntryLite: the key and value wire types and defaults of a map
 * field's entries (the default key is the empty string).
 */
public final class j62 {
    public final vk4 keyType;
    public final Object defaultKey;
    public final vk4 valueType;
    public final Object defaultValue;

    public j62(vk4 keyType, vk4 valueType, Object defaultValue) {
        this.keyType = keyType;
        this.defaultKey = "";
        this.valueType = valueType;
        this.defaultValue = defaultValue;
    }
}
