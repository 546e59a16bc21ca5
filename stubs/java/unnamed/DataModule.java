package unnamed;

// Stands in for datatransport's SQLiteEventStore_Factory: an event store, here a list of events.
public final class DataModule implements Factory {
    final ConfigModule schema;
    final Factory packageName;

    public DataModule(int id, ConfigModule schema, Factory packageName) {
        this.schema = schema;
        this.packageName = packageName;
    }

    @Override
    public Object get() {
        // Uses neither schema nor packageName, unlike SQLiteEventStore.
        return java.util.Collections.synchronizedList(new java.util.ArrayList<Object>());
    }
}
