/*
 * Gives Gson an adapter for array types. It resolves the element type, asks the same Gson instance
 * for that element's adapter, and passes that adapter and the element's raw class to
 * ArrayTypeAdapter.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.GsonTypes;
import com.google.gson.internal.bind.ArrayTypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;

/**
 * Builds an ArrayTypeAdapter for generic array types and array classes, and returns null for any
 * other type.
 */
public class ArrayTypeAdapterFactory implements TypeAdapterFactory {
    @Override
    public final TypeAdapter create(Gson gson, TypeToken typeToken) {
        TypeAdapter adapter = null;
        Type type = typeToken.getType();
        if (type instanceof GenericArrayType) {
            // For a generic array such as List<String>[], the adapter is looked up for
            // List<String> and the raw class passed is List.
            adapter = new ArrayTypeAdapter(gson, gson.getAdapter(TypeToken.get(((GenericArrayType) type).getGenericComponentType())), GsonTypes.getRawType(((GenericArrayType) type).getGenericComponentType()));
        } else if ((type instanceof Class) && ((Class) type).isArray()) {
            Type componentType = ((Class) type).getComponentType();
            // For an array class such as String[].class, the component String is used for both the
            // adapter lookup and the raw class.
            adapter = new ArrayTypeAdapter(gson, gson.getAdapter(TypeToken.get(componentType)), GsonTypes.getRawType(componentType));
        }
        return adapter;
    }
}
