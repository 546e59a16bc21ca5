package unnamed;

/** Stand-in for Compose's IntervalList.Interval: its start index, size, and value whose item is the item content. */
public final class Interval {
    public final int startIndex;
    public final int size;
    public final Value value;

    public Interval(int startIndex, int size, Object itemContent) {
        this.startIndex = startIndex;
        this.size = size;
        this.value = new Value(itemContent);
    }

    /** Stand-in for LazyListInterval: item is its item content. */
    public static final class Value {
        public final Object item;

        Value(Object item) {
            this.item = item;
        }
    }
}
