package unnamed;

/**
 * Stand-in for Glide's SingleRequest: keeps the failure or the resource the job hands it, under its
 * request lock, after its state check.
 */
public class ImageLoadRequest {
    public final StateVerifier stateVerifier = new StateVerifier();
    public final Object requestLock = new Object();
    public Exception failure;
    public int failureLogLevel;
    public EngineJob.Resource resource;
    public Object dataSource;

    /**
     * Only stores its arguments, unlike Glide, which checks state and notifies listeners under
     * requestLock.
     */
    public void onLoadFailed(Exception e, int maxLogLevel) {
        failure = e;
        failureLogLevel = maxLogLevel;
    }

    public void onResourceReady(EngineJob.Resource resource, Object dataSource) {
        this.resource = resource;
        this.dataSource = dataSource;
    }

    /** Stand-in for Glide's StateVerifier. */
    public static class StateVerifier {
        public volatile boolean recycled;

        public void throwIfRecycled() {
            if (recycled) {
                throw new IllegalStateException("Already released");
            }
        }
    }
}
