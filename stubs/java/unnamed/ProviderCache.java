package unnamed;

// Stands in for dagger.internal.DoubleCheck: a provider that builds its value once.
public final class ProviderCache implements Factory {
    final Object delegate;
    Object value;

    ProviderCache(Object delegate) {
        this.delegate = delegate;
    }

    /** Wraps a provider so that it is asked once; any other object is provided as it is. */
    public static Factory initializeRunnableForInitializer(Object delegate) {
        return new ProviderCache(delegate);
    }

    @Override
    public synchronized Object get() {
        // A null from the delegate is asked for again on every get, while Dagger's DoubleCheck
        // stores null and asks once.
        if (value == null)
            value = delegate instanceof Factory ? ((Factory) delegate).get() : delegate;
        return value;
    }
}
