package unnamed;

/**
 * Turns a profile's MethodType into the method name an HttpRequest takes. The pieces call it
 * under several names (of, fromType, convert, toMethod, fromName, toValue); they are one.
 */
public final class HttpMethods {
    public static String of(MethodType type) {
        return type == null ? "GET" : type.name();
    }

    public static String fromType(MethodType type) {
        return of(type);
    }

    public static String convert(MethodType type) {
        return of(type);
    }

    public static String toMethod(MethodType type) {
        return of(type);
    }

    public static String fromName(MethodType type) {
        return of(type);
    }

    public static String toValue(MethodType type) {
        return of(type);
    }
}
