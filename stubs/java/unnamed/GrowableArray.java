package unnamed;

import java.util.Arrays;

/** Stand-in for Compose's MutableVector: content holds size items and grows as needed. */
public final class GrowableArray {
    public Object[] content;
    public int size;

    public GrowableArray(Object[] content) {
        this.content = content;
    }

    public void add(Object item) {
        if (size == content.length) {
            content = Arrays.copyOf(content, Math.max(4, size * 2));
        }
        content[size++] = item;
    }
}
