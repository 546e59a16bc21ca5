package unnamed;

import com.google.gson.internal.GsonTypes;

import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;

/** Stand-in for Gson's non-public GsonTypes.getSupertype. */
public final class TypeUtils {
    /** The generic form of supertype as seen from context, e.g. Collection<String> for ArrayList<String>. */
    public static Type getSupertype(Type context, Class rawType, Class supertype) {
        if (context instanceof WildcardType) {
            context = ((WildcardType) context).getUpperBounds()[0];
        }
        if (!supertype.isAssignableFrom(rawType)) {
            // Gson's own check throws IllegalArgumentException with no message; this one names
            // both types in it.
            throw new IllegalArgumentException(rawType + " is not a " + supertype);
        }
        return GsonTypes.resolve(context, rawType, genericSupertype(context, rawType, supertype));
    }

    private static Type genericSupertype(Type context, Class<?> rawType, Class<?> wanted) {
        if (wanted == rawType) {
            return context;
        }
        if (wanted.isInterface()) {
            Class<?>[] interfaces = rawType.getInterfaces();
            for (int i = 0; i < interfaces.length; i++) {
                if (interfaces[i] == wanted) {
                    return rawType.getGenericInterfaces()[i];
                } else if (wanted.isAssignableFrom(interfaces[i])) {
                    return genericSupertype(rawType.getGenericInterfaces()[i], interfaces[i], wanted);
                }
            }
        }
        if (!rawType.isInterface()) {
            while (rawType != Object.class) {
                Class<?> superclass = rawType.getSuperclass();
                if (superclass == wanted) {
                    return rawType.getGenericSuperclass();
                } else if (wanted.isAssignableFrom(superclass)) {
                    return genericSupertype(rawType.getGenericSuperclass(), superclass, wanted);
                }
                rawType = superclass;
            }
        }
        return wanted;
    }
}
