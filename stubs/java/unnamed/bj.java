package unnamed;

import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * Stand-in for kotlinx.serialization's JSON encoder (Encoder and CompositeEncoder) writing a JSON
 * object: even element indices are keys (names), odd ones values. The same name also holds the
 * factory f that a merged suspend lambda (MultiStateSuspendLambda kind 7) reads.
 */
public class bj {
    public final JsonWriter out;
    public final Object f;
    private boolean key;

    public bj(JsonWriter out) {
        this.out = out;
        this.f = null;
    }

    public bj(Object f) {
        this.out = null;
        this.f = f;
    }

    /** Begins a structure: writes '{' and gives an encoder for its elements. */
    public bj d(kh3 descriptor) {
        try {
            out.beginObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return new bj(out);
    }

    /** Encodes element index with the serializer. */
    public void l(kh3 descriptor, int index, zt1 serializer, Object value) {
        key = index % 2 == 0;
        serializer.c(this, value);
    }

    /** Ends the structure: writes '}'. */
    public void o(kh3 descriptor) {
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
