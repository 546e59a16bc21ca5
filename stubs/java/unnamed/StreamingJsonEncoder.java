package unnamed;

import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * Stand-in for kotlinx.serialization's JSON encoder (Encoder and CompositeEncoder) writing a JSON
 * object: even element indices are keys (names), odd ones values.
 */
public class StreamingJsonEncoder {
    public final JsonWriter out;
    private boolean key;

    public StreamingJsonEncoder(JsonWriter out) {
        this.out = out;
    }

    /** Begins a structure: writes '{' and gives an encoder for its elements. */
    public StreamingJsonEncoder beginStructure(SerialDescriptor descriptor) {
        try {
            // The descriptor is ignored, so every structure opens with '{'; kotlinx's encoder uses
            // the descriptor's kind and opens lists with '['.
            out.beginObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return new StreamingJsonEncoder(out);
    }

    /** Encodes element index with the serializer. */
    public void encodeSerializableElement(SerialDescriptor descriptor, int index, KSerializer serializer, Object value) {
        key = index % 2 == 0;
        serializer.serialize(this, value);
    }

    /** Ends the structure: writes '}'. */
    public void endStructure(SerialDescriptor descriptor) {
        try {
            out.endObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void encodeString(String value) {
        try {
            if (key) {
                out.name(value);
                key = false;
            } else {
                out.value(value);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
