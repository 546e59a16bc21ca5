package unnamed;

/**
 * Stand-in for Glide's EngineJob: one load, its registered requests (s), its failure (I), its
 * resource (K) and data source (G), and the count of callbacks still to run.
 */
public class mx0 {
    public final lx0 s = new lx0();
    public Exception I;
    public Resource K;
    public Object G;
    public int pendingCallbacks;

    /** Decrements the callbacks still pending; at zero the job's hold on the resource ends. */
    public synchronized void b() {
        if (pendingCallbacks <= 0) {
            throw new IllegalStateException("Not yet complete!");
        }
        if (--pendingCallbacks == 0 && K != null) {
            K.release();
        }
    }

    /** Removes a request from the registered callbacks. */
    public synchronized void f(nm3 callback) {
        s.s.remove(new kx0(callback, s30.x));
    }

    /** Stand-in for Glide's EngineResource: a value with an acquire count. */
    public static class Resource {
        public final Object value;
        public int acquired;

        public Resource(Object value) {
            this.value = value;
        }

        /** Acquires the resource. */
        public synchronized void a() {
            acquired++;
        }

        public synchronized void release() {
            if (acquired <= 0) {
                throw new IllegalStateException("Cannot release a recycled or not yet acquired resource");
            }
            acquired--;
        }
    }
}
