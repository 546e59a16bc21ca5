package unnamed;

/** Stand-in for Compose's IntervalList.Interval (obfuscated kr1): start index a, size, and value c whose u is the item content. */
public final class kr1 {
    public final int a;
    public final int size;
    public final Value c;

    public kr1(int startIndex, int size, Object itemContent) {
        this.a = startIndex;
        this.size = size;
        this.c = new Value(itemContent);
    }

    /** Stand-in for LazyListInterval: u is its item content. */
    public static final class Value {
        public final Object u;

        Value(Object u) {
            this.u = u;
        }
    }
}
