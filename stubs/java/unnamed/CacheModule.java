package unnamed;

// Stands in for datatransport's CreationContextFactory_Factory: gives the context backends are created with.
public final class CacheModule implements Factory {
    final ContextModule context;

    public CacheModule(int id, ContextModule context) {
        this.context = context;
    }

    @Override
    public Object get() {
        return context.get();
    }
}
