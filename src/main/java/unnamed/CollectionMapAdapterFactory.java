/*
 * Gson TypeAdapterFactory that builds adapters for Collection or Map types, with the kind given at
 * construction choosing which. It reads the element type, or the key and value types, from the
 * requested type's parameterized Collection or Map supertype. It then gets a Gson adapter for each
 * of these types and wraps it in an AdapterWrapper along with that type. The container instance
 * comes from the shared ConstructorConstructor, and the result is a CollectionAdapter or a
 * MapTypeAdapter. Types outside the kind's family get null.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.Map;
import java.util.Properties;

public final class CollectionMapAdapterFactory implements TypeAdapterFactory {
    public final int kind;
    public final ConstructorConstructor constructorConstructor;

    public CollectionMapAdapterFactory(ConstructorConstructor constructorConstructor, int kind) {
        this.kind = kind;
        this.constructorConstructor = constructorConstructor;
    }

    @Override
    public final TypeAdapter create(Gson gson, TypeToken typeToken) {
        TypeAdapter typeAdapter = null;
        // Kind 0 handles collections, any other kind handles maps
        switch (this.kind) {
            case 0:
                Type type = typeToken.getType();
                Class rawType = typeToken.getRawType();
                // Returning null for non-collection types lets Gson try its next factory.
                if (Collection.class.isAssignableFrom(rawType)) {
                    Type supertype = TypeUtils.getSupertype(type, rawType, Collection.class);
                    // For ArrayList<String> the Collection supertype is Collection<String>, giving
                    // String; a raw ArrayList has no type arguments and falls back to Object.
                    Type elementType = supertype instanceof ParameterizedType ? ((ParameterizedType) supertype).getActualTypeArguments()[0] : Object.class;
                    TypeAdapter elementAdapter = gson.getAdapter(TypeToken.get(elementType));
                    AdapterWrapper elementWrapper = new AdapterWrapper(gson, elementAdapter, elementType);
                    ObjectConstructor constructor = constructorConstructor.get(typeToken, false);
                    typeAdapter = new CollectionAdapter(elementWrapper, constructor);
                }
                return typeAdapter;
            default:
                Type mapType = typeToken.getType();
                Class mapRawType = typeToken.getRawType();
                if (Map.class.isAssignableFrom(mapRawType)) {
                    Type[] typeArguments;
                    // Properties is treated as String to String regardless of its generic
                    // supertype.
                    if (Properties.class.isAssignableFrom(mapRawType)) {
                        typeArguments = new Type[]{String.class, String.class};
                    } else {
                        Type mapSupertype = TypeUtils.getSupertype(mapType, mapRawType, Map.class);
                        typeArguments = mapSupertype instanceof ParameterizedType ? ((ParameterizedType) mapSupertype).getActualTypeArguments() : new Type[]{Object.class, Object.class};
                    }
                    Type keyType = typeArguments[0];
                    // Boolean keys use the adapter that reads and writes booleans as strings,
                    // since JSON object member names are strings.
                    TypeAdapter keyAdapter = (keyType == Boolean.TYPE || keyType == Boolean.class) ? TypeAdapters.BOOLEAN_AS_STRING : gson.getAdapter(TypeToken.get(keyType));
                    AdapterWrapper keyWrapper = new AdapterWrapper(gson, keyAdapter, keyType);
                    Type valueType = typeArguments[1];
                    TypeAdapter valueAdapter = gson.getAdapter(TypeToken.get(valueType));
                    AdapterWrapper valueWrapper = new AdapterWrapper(gson, valueAdapter, valueType);
                    ObjectConstructor mapConstructor = constructorConstructor.get(typeToken, false);
                    // The factory itself is passed to the map adapter along with both wrappers and
                    // the map constructor.
                    typeAdapter = new MapTypeAdapter(this, keyWrapper, valueWrapper, mapConstructor);
                }
                return typeAdapter;
        }
    }
}
