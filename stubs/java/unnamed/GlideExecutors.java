package unnamed;

import java.util.concurrent.Executor;

/** Stand-in for Glide's Executors: the direct executor runs each task on the calling thread. */
public final class GlideExecutors {
    public static final Executor DIRECT_EXECUTOR = Runnable::run;
}
