/*
 * Mutable int holder that can be serialized and prints as its bare number.
 */
package unnamed;

import java.io.Serializable;

public final class SerializableInt implements Serializable {
    public int value;

    @Override
    public final String toString() {
        return String.valueOf(value);
    }
}
