package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

/** Stand-in for Guava's AsyncCallable: call() gives a future. */
public interface FutureSource {
    ListenableFuture call() throws Exception;
}
