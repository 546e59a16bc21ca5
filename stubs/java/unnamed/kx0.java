package unnamed;

import java.util.concurrent.Executor;

/** Stand-in for Glide's EngineJob.ResourceCallbackAndExecutor: equal by callback alone. */
public class kx0 {
    public final nm3 cb;
    public final Executor executor;

    public kx0(nm3 cb, Executor executor) {
        this.cb = cb;
        this.executor = executor;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof kx0 && cb.equals(((kx0) o).cb);
    }

    @Override
    public int hashCode() {
        return cb.hashCode();
    }
}
