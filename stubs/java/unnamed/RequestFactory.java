package unnamed;

// Stands in for datatransport's Uploader_Factory: provides itself with its dependencies.
public final class RequestFactory implements Factory {
    public final Object[] parts;

    public RequestFactory(ContextModule context, Factory backends, Factory eventStore, ViewHolderTask workScheduler, Factory executor, Factory guard, Factory clientHealth) {
        this.parts = new Object[]{context, backends, eventStore, workScheduler, executor, guard, clientHealth};
    }

    @Override
    public Object get() {
        // Gives back the factory itself, unlike Dagger's Uploader_Factory, whose get() builds a
        // new Uploader.
        return this;
    }
}
