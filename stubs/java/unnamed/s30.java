package unnamed;

import java.util.concurrent.Executor;

/** Stand-in for Glide's Executors holder: x is the direct executor. */
public final class s30 {
    public static final Executor x = Runnable::run;
}
