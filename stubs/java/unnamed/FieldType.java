package unnamed;

/** Stand-in for protobuf-lite's WireFormat.FieldType (the two types used). */
public enum FieldType {
    STRING,
    MESSAGE
}
