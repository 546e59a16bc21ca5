// Stands in for Gson's LinkedTreeMap key set as the app bundled it (R8 name h12).
package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Set;

/** The key set of a JSON object's members (Gson's LinkedTreeMap key set under its bundled name). */
public final class h12 extends AbstractSet<String> {
    private final Set<String> keys;

    h12(Set<String> keys) {
        this.keys = keys;
    }

    @Override
    public Iterator<String> iterator() {
        return new g12(keys.iterator());
    }

    @Override
    public int size() {
        return keys.size();
    }
}
