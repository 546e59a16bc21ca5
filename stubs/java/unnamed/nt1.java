// Stands in for Gson's JsonObject as the app bundled it (R8 name nt1).
package unnamed;

import com.google.gson.JsonObject;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/** A JSON object (Gson's JsonObject under its bundled name): members in document order. */
public final class nt1 extends it1 {
    /** The members; its keySet() is an h12, whose iterator is a g12. */
    public final Map<String, it1> s = new LinkedHashMap<String, it1>() {
        @Override
        public Set<String> keySet() {
            return new h12(super.keySet());
        }
    };

    nt1(JsonObject o) {
        super(o);
        for (Map.Entry<String, com.google.gson.JsonElement> m : o.entrySet()) {
            s.put(m.getKey(), it1.of(m.getValue()));
        }
    }

    /** The member with this name, or null when there is none. */
    public it1 u(String name) {
        return s.get(name);
    }

    /** The member with this name as an array (null when there is none). */
    public ct1 v(String name) {
        return (ct1) s.get(name);
    }

    public it1 get(String name) {
        return u(name);
    }

    public it1 member(String name) {
        return u(name);
    }

    public ct1 getAsJsonArray(String name) {
        return v(name);
    }
}
