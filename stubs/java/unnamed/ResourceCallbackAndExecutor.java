package unnamed;

import java.util.concurrent.Executor;

/** Stand-in for Glide's EngineJob.ResourceCallbackAndExecutor: equal by callback alone. */
public class ResourceCallbackAndExecutor {
    public final ImageLoadRequest cb;
    public final Executor executor;

    public ResourceCallbackAndExecutor(ImageLoadRequest cb, Executor executor) {
        this.cb = cb;
        this.executor = executor;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ResourceCallbackAndExecutor && cb.equals(((ResourceCallbackAndExecutor) o).cb);
    }

    @Override
    public int hashCode() {
        return cb.hashCode();
    }
}
