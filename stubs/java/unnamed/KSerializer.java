package unnamed;

/** Stand-in for kotlinx.serialization's KSerializer. */
public interface KSerializer {
    /**
     * Takes only the streaming JSON decoder and encoder, unlike kotlinx.serialization's
     * KSerializer, which accepts any Decoder and Encoder.
     */
    Object deserialize(StreamingJsonDecoder decoder);

    void serialize(StreamingJsonEncoder encoder, Object value);

    SerialDescriptor getDescriptor();
}
