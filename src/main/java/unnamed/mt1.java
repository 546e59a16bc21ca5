package unnamed;

import com.google.gson.JsonNull;

/** JSON null (Gson's JsonNull under its bundled name). */
public final class mt1 extends it1 {
    mt1() {
        super(JsonNull.INSTANCE);
    }
}
