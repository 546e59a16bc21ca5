// Stands in for Gson's JsonArray as the app bundled it (R8 name ct1).
package unnamed;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import java.util.ArrayList;

/** A JSON array (Gson's JsonArray under its bundled name). */
public final class ct1 extends it1 {
    /** The elements, in order. */
    public final ArrayList<it1> s = new ArrayList<>();

    ct1(JsonArray a) {
        super(a);
        for (JsonElement e : a) {
            s.add(it1.of(e));
        }
    }

    public it1 u(int index) {
        return s.get(index);
    }

    public boolean isEmpty() {
        return s.isEmpty();
    }

    public int size() {
        return s.size();
    }
}
