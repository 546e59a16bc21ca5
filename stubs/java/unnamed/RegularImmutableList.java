// Stands in for Guava's RegularImmutableList as shaded into ExoPlayer.
package unnamed;

public class RegularImmutableList extends ImmutableList {
    public static final RegularImmutableList EMPTY = new RegularImmutableList(new Object[0]);
    public final Object[] items;
    public final int size;

    public RegularImmutableList(Object[] items) {
        this.items = items;
        size = items.length;
    }

    @Override
    public Object get(int index) {
        return items[index];
    }

    @Override
    public int size() {
        return size;
    }
}
