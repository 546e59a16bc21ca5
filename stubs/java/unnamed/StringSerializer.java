package unnamed;

/** Stand-in for kotlinx.serialization's StringSerializer and its descriptor. */
public final class StringSerializer implements KSerializer {
    /**
     * The kind is new per call, unlike the library's singleton STRING.
     */
    public static final SerialDescriptor DESCRIPTOR = () -> new PrimitiveKind("STRING") { };
    public static final StringSerializer INSTANCE = new StringSerializer();

    @Override
    public Object deserialize(StreamingJsonDecoder decoder) {
        return decoder.decodeString();
    }

    @Override
    public void serialize(StreamingJsonEncoder encoder, Object value) {
        encoder.encodeString((String) value);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return DESCRIPTOR;
    }
}
