// Stands in for Guava's RegularImmutableList as shaded into ExoPlayer (obfuscated z33).
package unnamed;

public class z33 extends en1 {
    public static final z33 w = new z33(new Object[0]);
    public final Object[] items;
    public final int v;

    public z33(Object[] items) {
        this.items = items;
        v = items.length;
    }

    @Override
    public Object get(int index) {
        return items[index];
    }

    @Override
    public int size() {
        return v;
    }
}
