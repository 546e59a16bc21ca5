/*
 * Maps a MethodType to the method text that HttpClient passes to setRequestMethod, with null
 * meaning GET. It also maps content-type numbers to names for the log.
 */
package unnamed;

/**
 * Turns a profile's MethodType into the method name an HttpRequest takes. Callers use it
 * under several names (of, fromType, convert, toMethod, fromName, toValue); they are one.
 */
public final class HttpMethods {
    public static String of(MethodType type) {
        // The enum constant's name is used as it stands, so GET gives "GET" and POST gives "POST".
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

    /** A content type's name (1 TV, 2 VOD, 3 series, 4 radio) for the analytics log. */
    public static String toName(int contentType) {
        // Any number other than 1 to 4, such as 0 or 5, falls through to "favorites".
        return contentType == 1 ? "tv" : contentType == 2 ? "vod" : contentType == 3 ? "series" : contentType == 4 ? "radio" : "favorites";
    }
}
