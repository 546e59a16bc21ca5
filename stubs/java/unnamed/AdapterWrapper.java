package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

/**
 * Stand-in for Gson's TypeAdapterRuntimeTypeWrapper: writes a value with its runtime type's adapter
 * when the declared type says no more than Object or a type variable.
 */
public final class AdapterWrapper extends TypeAdapter<Object> {
    private final Gson gson;
    private final TypeAdapter<Object> delegate;
    private final Type type;

    public AdapterWrapper(Gson gson, TypeAdapter delegate, Type type) {
        this.gson = gson;
        this.delegate = delegate;
        this.type = type;
    }

    @Override
    public Object read(JsonReader in) throws IOException {
        return delegate.read(in);
    }

    @Override
    public void write(JsonWriter out, Object value) throws IOException {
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
