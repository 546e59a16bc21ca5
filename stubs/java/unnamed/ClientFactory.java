package unnamed;

// Stands in for datatransport's DefaultScheduler_Factory: provides itself with its dependencies.
public final class ClientFactory implements Factory {
    public final Object[] parts;

    public ClientFactory(Factory executor, Factory backends, ViewHolderTask workScheduler, Factory eventStore, Factory guard, int id) {
        this.parts = new Object[]{executor, backends, workScheduler, eventStore, guard};
    }

    @Override
    public Object get() {
        // Returns itself, not a new DefaultScheduler.
        return this;
    }
}
