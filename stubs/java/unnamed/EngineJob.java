package unnamed;

/**
 * Stand-in for Glide's EngineJob: one load, its registered requests, its failure, its resource and
 * data source, and the count of callbacks still to run.
 */
public class EngineJob {
    public final ResourceCallbacksAndExecutors callbacks = new ResourceCallbacksAndExecutors();
    public Exception exception;
    public Resource engineResource;
    public Object dataSource;
    public int pendingCallbacks;

    /** Decrements the callbacks still pending; at zero the job's hold on the resource ends. */
    public synchronized void decrementPendingCallbacks() {
        if (pendingCallbacks <= 0) {
            throw new IllegalStateException("Not yet complete!");
        }
        // At zero only the resource is released here, while Glide's EngineJob also releases the
        // job itself.
        if (--pendingCallbacks == 0 && engineResource != null) {
            engineResource.release();
        }
    }

    /** Removes a request from the registered callbacks. */
    public synchronized void removeCallback(ImageLoadRequest callback) {
        // When the last callback goes, nothing is cancelled here, unlike Glide, which then cancels
        // the job.
        callbacks.callbacksAndExecutors.remove(new ResourceCallbackAndExecutor(callback, GlideExecutors.DIRECT_EXECUTOR));
    }

    /** Stand-in for Glide's EngineResource: a value with an acquire count. */
    public static class Resource {
        public final Object value;
        public int acquired;

        public Resource(Object value) {
            this.value = value;
        }

        public synchronized void acquire() {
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
