package unnamed;

// Stands in for dagger.internal.InstanceFactory holding the application context (datatransport).
public final class ContextModule implements Factory {
    final android.content.Context context;

    public ContextModule(int id, android.content.Context context) {
        this.context = context;
    }

    @Override
    public Object get() {
        return context;
    }
}
