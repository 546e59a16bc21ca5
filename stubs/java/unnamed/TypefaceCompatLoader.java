package unnamed;

// Stands in for datatransport's ExecutionModule_ExecutorFactory: provides the runtime's executor.
public final class TypefaceCompatLoader implements Factory {
    public static Factory loader = new TypefaceCompatLoader();

    @Override
    public Object get() {
        return java.util.concurrent.Executors.newSingleThreadExecutor();
    }
}
