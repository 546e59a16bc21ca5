package unnamed;

/** Stand-in for Compose's LazyListItemProviderImpl: its interval content and item scope. */
public final class LazyListItemProviderImpl {
    public final Content intervalContent = new Content();
    public final Object itemScope;

    public LazyListItemProviderImpl(Object itemScope) {
        this.itemScope = itemScope;
    }

    /** Stand-in for LazyListIntervalContent: holds the intervals. */
    public static final class Content {
        public final IntervalList intervals = new IntervalList();
    }
}
