/*
 * Adopts the result of a delegate future through AbstractFuture.setFuture when run, and drops the
 * delegate once done.
 */
package unnamed;

import com.google.common.util.concurrent.AbstractFuture;
import com.google.common.util.concurrent.ListenableFuture;

public final class DelegatingFuture extends AbstractFuture implements Runnable {

    public ListenableFuture delegate;

    @Override
    public final void afterDone() {
        // Clearing the field on completion stops the finished future from holding on to its
        // delegate.
        delegate = null;
    }

    @Override
    public final String pendingToString() {
        ListenableFuture delegate = this.delegate;
        if (delegate != null) {
            String text = String.valueOf(delegate);
            // The size hint 11 is the ten characters of "delegate=[" plus the closing bracket.
            return StringConcat.of(text.length() + 11, "delegate=[", text, "]");
        }

        return null;
    }

    @Override
    public final void run() {
        ListenableFuture delegate = this.delegate;
        if (delegate != null) {
            setFuture(delegate);
        }
    }
}
