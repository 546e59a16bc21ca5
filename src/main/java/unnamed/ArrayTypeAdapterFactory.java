package unnamed;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;

/**
 * Builds an ArrayAdapter for generic array types and array classes, and returns null for any other
 * type.
 */
public class ArrayTypeAdapterFactory implements AdapterFactory {
    @Override
    public final Adapter create(AdapterRegistry gson, TypeToken typeToken) {
        Adapter adapter = null;
        Type type = typeToken.b;
        if (type instanceof GenericArrayType) {
            // For List<String>[], the element adapter is looked up for List<String> and the raw
            // component is List.
            adapter = new ArrayAdapter(gson, gson.getAdapter(new TypeToken(((GenericArrayType) type).getGenericComponentType())), TypeUtils.rawType(((GenericArrayType) type).getGenericComponentType()));
        } else if ((type instanceof Class) && ((Class) type).isArray()) {
            Type componentType = ((Class) type).getComponentType();
            adapter = new ArrayAdapter(gson, gson.getAdapter(new TypeToken(componentType)), TypeUtils.rawType(componentType));
        }
        return adapter;
    }
}
