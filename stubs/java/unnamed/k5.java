package unnamed;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * Stand-in for kotlinx.serialization's JSON decoder (Decoder and CompositeDecoder) over a JSON
 * object: element indices count key, value, key, value; keys are read as names.
 */
public class k5 {
    public final JsonReader in;
    private int index = -1;

    public k5(JsonReader in) {
        this.in = in;
    }

    /** Begins a structure: reads '{' and gives a decoder for its elements. */
    public k5 b(kh3 descriptor) {
        try {
            in.beginObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return new k5(in);
    }

    /** The next element's index, or -1 at the end of the object. */
    public int f(kh3 descriptor) {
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
    public void s(kh3 descriptor) {
        try {
            in.endObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Decodes element index with the serializer (JSON ignores the previous value). */
    public Object m(kh3 descriptor, int index, zt1 serializer, Object previous) {
        return serializer.a(this);
    }

    public String decodeString() {
        try {
            return in.peek() == JsonToken.NAME ? in.nextName() : in.nextString();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
