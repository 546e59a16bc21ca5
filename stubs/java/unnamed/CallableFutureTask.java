package unnamed;

import com.google.common.util.concurrent.AbstractFuture;

import java.util.concurrent.Callable;

/** Stand-in for Guava's TrustedListenableFutureTask: a future completed by running its callable. */
public final class CallableFutureTask extends AbstractFuture<Object> implements Runnable {
    private final Callable callable;

    public CallableFutureTask(Callable callable) {
        this.callable = callable;
    }

    @Override
    public void run() {
        // An Error escapes and leaves the future pending, whereas Guava's task fails the future
        // with any Throwable.
        try {
            set(callable.call());
        } catch (Exception e) {
            setException(e);
        }
    }
}
