package unnamed;

// Stands in for datatransport's SchemaManager_Factory (kind 1: the event database name) and
// EventStoreModule_PackageNameFactory (kind 0: the package name).
public final class ConfigModule implements Factory {
    final ContextModule context;
    final int kind;

    public ConfigModule(ContextModule context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public Object get() {
        android.content.Context c = (android.content.Context) context.get();
        // Kind 1 gives a path, not a SchemaManager.
        return kind == 0 ? c.getPackageName() : c.getDatabasePath("com.google.android.datatransport.events").getPath();
    }
}
