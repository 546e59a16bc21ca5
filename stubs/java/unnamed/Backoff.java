package unnamed;

// Stands in for datatransport's SchedulingConfigModule_ConfigFactory: the upload retry delay (ms).
public final class Backoff implements Factory {
    public Backoff(int id) {
    }

    @Override
    public Object get() {
        return 30000L;
    }
}
