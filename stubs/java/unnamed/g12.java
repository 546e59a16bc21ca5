// Stands in for Gson's LinkedTreeMap key iterator as the app bundled it (R8 name g12).
package unnamed;

import java.util.Iterator;

/**
 * Iterator over a JSON object's member names (Gson's LinkedTreeMap iterator under its bundled
 * name): b() steps to the next member and returns this iterator, whose x is then that member's
 * name.
 */
public final class g12 implements Iterator<String> {
    private final Iterator<String> keys;
    public Object x;

    g12(Iterator<String> keys) {
        this.keys = keys;
    }

    @Override
    public boolean hasNext() {
        return keys.hasNext();
    }

    public g12 b() {
        x = keys.next();
        return this;
    }

    @Override
    public String next() {
        return (String) b().x;
    }
}
