/*
 * Resolves n through StringTable.INSTANCE to a member name and reads that member with Gson. The
 * other methods are aliases of getMember and getString.
 */
package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

/** Reads the member of a JSON object whose name is string-table entry n. */
public final class JsonHelper {
    public static JsonElement getMember(int n, JsonObject o) {
        // Returns null when the member is absent, as JsonObject.get does.
        return o.get(StringTable.INSTANCE.get(n));
    }

    public static JsonElement getElement(int n, JsonObject o) {
        return getMember(n, o);
    }

    /** The member's text, or null when the member is missing or JSON null. */
    public static String getString(int n, JsonObject o) {
        JsonElement v = getMember(n, o);
        // A JSON number or boolean comes back as its text; e.g. the number 5 gives "5".
        return v == null || v instanceof JsonNull ? null : v.getAsString();
    }

    public static String getMemberString(int n, JsonObject o) {
        return getString(n, o);
    }
}
