package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.JsonReaderInternalAccess;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.Map;

/**
 * Stand-in for two Gson adapters that share this name: the 3-argument form is
 * TypeAdapterRuntimeTypeWrapper (writes a value with its runtime type's adapter when the declared
 * type says no more than Object or a type variable); the 4-argument form is
 * MapTypeAdapterFactory.Adapter (a map as a JSON object, or as an array of [key, value] pairs when
 * read; keys written by String.valueOf).
 */
public final class AdapterWrapper extends TypeAdapter<Object> {
    private final Gson gson;
    private final TypeAdapter<Object> delegate;
    private final Type type;
    private final AdapterWrapper keyAdapter;
    private final AdapterWrapper valueAdapter;
    private final ObjectConstructor<? extends Map<Object, Object>> constructor;

    public AdapterWrapper(Gson gson, TypeAdapter delegate, Type type) {
        this.gson = gson;
        this.delegate = delegate;
        this.type = type;
        this.keyAdapter = null;
        this.valueAdapter = null;
        this.constructor = null;
    }

    public AdapterWrapper(CollectionMapAdapterFactory factory, AdapterWrapper keyAdapter,
            AdapterWrapper valueAdapter, ObjectConstructor constructor) {
        this.gson = null;
        this.delegate = null;
        this.type = null;
        this.keyAdapter = keyAdapter;
        this.valueAdapter = valueAdapter;
        this.constructor = constructor;
    }

    @Override
    public Object read(JsonReader in) throws IOException {
        if (constructor == null) {
            return delegate.read(in);
        }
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
        if (constructor != null) {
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
            return;
        }
        TypeAdapter<Object> chosen = delegate;
        if (value != null && (type instanceof TypeVariable || type instanceof Class)
                && value.getClass() != type) {
            TypeAdapter<Object> runtime = (TypeAdapter<Object>) gson.getAdapter(TypeToken.get(value.getClass()));
            // The runtime type's adapter is used unless it is only the reflective one and the declared one is not.
            if (!isReflective(runtime) || isReflective(delegate)) {
                chosen = runtime;
            }
        }
        chosen.write(out, value);
    }

    private static boolean isReflective(TypeAdapter<?> adapter) {
        return adapter.getClass().getName().startsWith("com.google.gson.internal.bind.ReflectiveTypeAdapterFactory");
    }
}
