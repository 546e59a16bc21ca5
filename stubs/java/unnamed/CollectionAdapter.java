package unnamed;

import com.google.gson.TypeAdapter;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Collection;

/** Stand-in for Gson's CollectionTypeAdapterFactory.Adapter: a collection as a JSON array. */
public final class CollectionAdapter extends TypeAdapter<Collection<Object>> {
    private final TypeAdapter<Object> elementAdapter;
    private final ObjectConstructor<? extends Collection<Object>> constructor;

    public CollectionAdapter(AdapterWrapper elementAdapter, ObjectConstructor constructor) {
        this.elementAdapter = elementAdapter;
        this.constructor = constructor;
    }

    @Override
    public Collection<Object> read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        Collection<Object> collection = constructor.construct();
        in.beginArray();
        while (in.hasNext()) {
            collection.add(elementAdapter.read(in));
        }
        in.endArray();
        return collection;
    }

    @Override
    public void write(JsonWriter out, Collection<Object> collection) throws IOException {
        if (collection == null) {
            out.nullValue();
            return;
        }
        out.beginArray();
        for (Object element : collection) {
            elementAdapter.write(out, element);
        }
        out.endArray();
    }
}
