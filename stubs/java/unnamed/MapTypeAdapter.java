package unnamed;

import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.JsonReaderInternalAccess;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Map;

/**
 * Stand-in for Gson's MapTypeAdapterFactory.Adapter: a map as a JSON object, or as an array of
 * [key, value] pairs when read; keys written by String.valueOf.
 */
public final class MapTypeAdapter extends TypeAdapter<Object> {
    private final AdapterWrapper keyAdapter;
    private final AdapterWrapper valueAdapter;
    private final ObjectConstructor<? extends Map<Object, Object>> constructor;

    /**
     * The factory is unused, so keys are always written as names, never as the [key, value] arrays
     * Gson writes with complex map key serialization on.
     */
    public MapTypeAdapter(CollectionMapAdapterFactory factory, AdapterWrapper keyAdapter,
            AdapterWrapper valueAdapter, ObjectConstructor constructor) {
        this.keyAdapter = keyAdapter;
        this.valueAdapter = valueAdapter;
        this.constructor = constructor;
    }

    @Override
    public Object read(JsonReader in) throws IOException {
        JsonToken peek = in.peek();
        if (peek == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        Map<Object, Object> map = constructor.construct();
        if (peek == JsonToken.BEGIN_ARRAY) {
            in.beginArray();
            while (in.hasNext()) {
                in.beginArray();
                put(map, keyAdapter.read(in), valueAdapter.read(in));
                in.endArray();
            }
            in.endArray();
        } else {
            in.beginObject();
            while (in.hasNext()) {
                JsonReaderInternalAccess.INSTANCE.promoteNameToValue(in);
                put(map, keyAdapter.read(in), valueAdapter.read(in));
            }
            in.endObject();
        }
        return map;
    }

    private static void put(Map<Object, Object> map, Object key, Object value) {
        if (map.put(key, value) != null) {
            throw new JsonSyntaxException("duplicate key: " + key);
        }
    }

    @Override
    public void write(JsonWriter out, Object value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
            out.name(String.valueOf(entry.getKey()));
            valueAdapter.write(out, entry.getValue());
        }
        out.endObject();
    }
}
