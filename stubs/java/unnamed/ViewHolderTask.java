package unnamed;

// Stands in for datatransport's SchedulingModule_WorkSchedulerFactory (id 20) and TransportRuntime_Factory
// (id 26): each provides itself with its dependencies.
public final class ViewHolderTask implements Factory {
    public final Object[] parts;
    public final int id;

    public ViewHolderTask(ContextModule context, Factory eventStore, Backoff config, int id) {
        this.parts = new Object[]{context, eventStore, config};
        this.id = id;
    }

    public ViewHolderTask(ClientFactory scheduler, RequestFactory uploader, HttpRequest initializer, int id) {
        this.parts = new Object[]{scheduler, uploader, initializer};
        this.id = id;
    }

    @Override
    public Object get() {
        // Gives the factory itself, whereas the Dagger factories build and return a scheduler or
        // runtime.
        return this;
    }
}
