package unnamed;

/** Stand-in for Compose's LazyListItemProviderImpl (obfuscated ky1): b is the interval content (its a the intervals), c the item scope. */
public final class ky1 {
    public final Content b = new Content();
    public final Object c;

    public ky1(Object itemScope) {
        this.c = itemScope;
    }

    /** Stand-in for LazyListIntervalContent: a holds the intervals. */
    public static final class Content {
        public final IntervalList a = new IntervalList();
    }
}
