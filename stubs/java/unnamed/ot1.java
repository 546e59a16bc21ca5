// Stands in for Gson's JsonPrimitive as the app bundled it (R8 name ot1).
package unnamed;

import com.google.gson.JsonPrimitive;

/** A JSON string, number or boolean (Gson's JsonPrimitive under its bundled name). */
public final class ot1 extends it1 {
    ot1(JsonPrimitive p) {
        super(p);
    }
}
