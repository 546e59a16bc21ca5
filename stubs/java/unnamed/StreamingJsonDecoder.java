package unnamed;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * Stand-in for kotlinx.serialization's JSON decoder (Decoder and CompositeDecoder) over a JSON
 * object: element indices count key, value, key, value; keys are read as names.
 */
public class StreamingJsonDecoder {
    public final JsonReader in;
    private int index = -1;

    public StreamingJsonDecoder(JsonReader in) {
        this.in = in;
    }

    /** Begins a structure: reads '{' and gives a decoder for its elements. */
    public StreamingJsonDecoder beginStructure(SerialDescriptor descriptor) {
        try {
            in.beginObject();
        } catch (IOException e) {
            // Read errors come out as UncheckedIOException, while kotlinx.serialization's JSON
            // decoder reports bad input as a SerializationException.
            throw new UncheckedIOException(e);
        }
        return new StreamingJsonDecoder(in);
    }

    /** The next element's index, or -1 at the end of the object. */
    public int decodeElementIndex(SerialDescriptor descriptor) {
        try {
            if (index % 2 == 0 || in.hasNext()) {
                return ++index;
            }
            return -1;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Ends the structure: reads '}'. */
    public void endStructure(SerialDescriptor descriptor) {
        try {
            in.endObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Decodes element index with the serializer (JSON ignores the previous value). */
    public Object decodeSerializableElement(SerialDescriptor descriptor, int index, KSerializer serializer, Object previous) {
        return serializer.deserialize(this);
    }

    public String decodeString() {
        try {
            return in.peek() == JsonToken.NAME ? in.nextName() : in.nextString();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
