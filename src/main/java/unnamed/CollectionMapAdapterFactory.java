package unnamed;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.Map;
import java.util.Properties;

/**
 * Builds a collection adapter when kind is 0 and a map adapter for any other kind. It returns null
 * when the raw type is not a Collection or Map, respectively.
 */
public final class CollectionMapAdapterFactory implements AdapterFactory {
    public final int kind;
    public final ConstructorFactory gson;

    public CollectionMapAdapterFactory(ConstructorFactory gson, int kind) {
        this.kind = kind;
        this.gson = gson;
    }

    @Override
    public final ValueAdapter create(JsonMapper gson, TypeToken typeToken) {
        int kind = this.kind;
        ConstructorFactory constructorConstructor = this.gson;
        ValueAdapter typeAdapter = null;
        Type objectType = Object.class;
        // Kind 0 handles collections, any other kind handles maps
        switch (kind) {
            case 0:
                Type type = typeToken.b;
                Class rawType = typeToken.a;
                if (Collection.class.isAssignableFrom(rawType)) {
                    Type supertype = ValueSpec.getSupertype(type, rawType, Collection.class);
                    // A parameterized supertype gives the element type, so ArrayList<String>
                    // yields String. A raw collection has no arguments, so its elements fall back
                    // to Object.
                    Type elementType = supertype instanceof ParameterizedType ? ((ParameterizedType) supertype).getActualTypeArguments()[0] : objectType;
                    ValueAdapter elementAdapter = gson.getAdapter(new TypeToken(elementType));
                    AdapterWrapper elementWrapper = new AdapterWrapper(gson, elementAdapter, elementType);
                    InstanceFactory constructor = constructorConstructor.get(typeToken, false);
                    typeAdapter = new CollectionAdapter(elementWrapper, constructor);
                }
                return typeAdapter;
            default:
                Type mapType = typeToken.b;
                Class mapRawType = typeToken.a;
                if (Map.class.isAssignableFrom(mapRawType)) {
                    Type[] typeArguments;
                    // Properties is checked before the supertype lookup, so its keys and values
                    // are always typed as String.
                    if (Properties.class.isAssignableFrom(mapRawType)) {
                        typeArguments = new Type[]{String.class, String.class};
                    } else {
                        Type mapSupertype = ValueSpec.getSupertype(mapType, mapRawType, Map.class);
                        // A raw map has no type arguments, so its keys and values fall back to
                        // Object.
                        typeArguments = mapSupertype instanceof ParameterizedType ? ((ParameterizedType) mapSupertype).getActualTypeArguments() : new Type[]{Object.class, Object.class};
                    }
                    Type keyType = typeArguments[0];
                    // Primitive and boxed boolean keys both get a dedicated key adapter instead of
                    // the mapper's general one.
                    ValueAdapter keyAdapter = (keyType == Boolean.TYPE || keyType == Boolean.class) ? StandardAdapters.BOOLEAN_KEY : gson.getAdapter(new TypeToken(keyType));
                    AdapterWrapper keyWrapper = new AdapterWrapper(gson, keyAdapter, keyType);
                    Type valueType = typeArguments[1];
                    ValueAdapter valueAdapter = gson.getAdapter(new TypeToken(valueType));
                    AdapterWrapper valueWrapper = new AdapterWrapper(gson, valueAdapter, valueType);
                    InstanceFactory mapConstructor = constructorConstructor.get(typeToken, false);
                    typeAdapter = new AdapterWrapper(this, keyWrapper, valueWrapper, mapConstructor);
                }
                return typeAdapter;
        }
    }
}
