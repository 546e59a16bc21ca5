package unnamed;

import com.google.common.util.concurrent.AbstractFuture;

/** Stand-in for Guava's settable AbstractFuture: setValue and setFailure complete it once. */
public abstract class SettableFutureBase extends AbstractFuture<Object> {
    public boolean setValue(Object value) {
        return set(value);
    }

    public boolean setFailure(Exception e) {
        return setException(e);
    }
}
