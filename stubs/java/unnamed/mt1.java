// Stands in for Gson's JsonNull as the app bundled it (R8 name mt1).
package unnamed;

import com.google.gson.JsonNull;

/** JSON null (Gson's JsonNull under its bundled name). */
public final class mt1 extends it1 {
    mt1() {
        super(JsonNull.INSTANCE);
    }
}
