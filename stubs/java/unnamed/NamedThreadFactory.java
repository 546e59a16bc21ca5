package unnamed;

// Stands in for emoji2's ConcurrencyHelpers thread factory: names its threads and sets their priority.
public final class NamedThreadFactory implements java.util.concurrent.ThreadFactory {
    final String name;
    final int priority;

    public NamedThreadFactory(String name, int priority) {
        this.name = name;
        this.priority = priority;
    }

    @Override
    public Thread newThread(Runnable r) {
        Thread t = new Thread(() -> {
            android.os.Process.setThreadPriority(priority);
            r.run();
        }, name);
        return t;
    }
}
