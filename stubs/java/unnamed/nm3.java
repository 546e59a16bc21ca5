package unnamed;

/**
 * Stand-in for Glide's SingleRequest: keeps the failure or the resource the job hands it, under its
 * request lock (c), after its state check (b).
 */
public class nm3 {
    public final Verifier b = new Verifier();
    public final Object c = new Object();
    public Exception failure;
    public int failureLogLevel;
    public mx0.Resource resource;
    public Object dataSource;

    /** The load failed. */
    public void f(Exception e, int maxLogLevel) {
        failure = e;
        failureLogLevel = maxLogLevel;
    }

    /** The resource is ready. */
    public void g(mx0.Resource resource, Object dataSource) {
        this.resource = resource;
        this.dataSource = dataSource;
    }

    /** Stand-in for Glide's StateVerifier. */
    public static class Verifier {
        public volatile boolean recycled;

        /** Throws if the request was recycled. */
        public void a() {
            if (recycled) {
                throw new IllegalStateException("Already released");
            }
        }
    }
}
