/*
 * Delivers an engine job's outcome to one image request callback. Kind 0 reports the job's stored
 * failure and any other kind reports the ready resource. Both paths check that the request is not
 * recycled, lock the request and then the job, and notify only while the callback is still
 * registered. They then lower the job's pending-callback count, which is skipped if the callback
 * throws.
 */
package unnamed;

import android.util.Log;

public final class ResultDispatchTask implements Runnable {

    public final int kind;
    public final EngineJob owner;
    public final ImageLoadRequest callback;

    public ResultDispatchTask(EngineJob owner, ImageLoadRequest callback, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                ImageLoadRequest request = this.callback;
                // The recycled check runs before any lock is taken, so a recycled request throws
                // without blocking.
                request.stateVerifier.throwIfRecycled();
                // Locks are taken as callback.requestLock first, then owner. Code holding both must
                // use the same order to avoid deadlock.
                synchronized (request.requestLock) {
                    synchronized (this.owner) {
                        ResourceCallbacksAndExecutors callbacks = this.owner.callbacks;
                        // Only notify when the callback is still registered
                        if (callbacks.callbacksAndExecutors.contains(new ResourceCallbackAndExecutor(this.callback, GlideExecutors.DIRECT_EXECUTOR))) {
                            try {
                                // Log.WARN is passed to onLoadFailed as the log level.
                                this.callback.onLoadFailed(this.owner.exception, Log.WARN);
                            } catch (Throwable t) {
                                // Any throwable from the callback is rethrown wrapped in
                                // CallbackException, and decrementPendingCallbacks is then not
                                // reached.
                                throw new CallbackException(t);
                            }
                        }
                        this.owner.decrementPendingCallbacks();
                    }
                }
                return;
            }
            default: {
                ImageLoadRequest request = this.callback;
                request.stateVerifier.throwIfRecycled();
                synchronized (request.requestLock) {
                    synchronized (this.owner) {
                        ResourceCallbacksAndExecutors callbacks = this.owner.callbacks;
                        // Only notify when the callback is still registered
                        if (callbacks.callbacksAndExecutors.contains(new ResourceCallbackAndExecutor(this.callback, GlideExecutors.DIRECT_EXECUTOR))) {
                            // acquire runs before onResourceReady, so the resource is held before
                            // the callback receives it.
                            this.owner.engineResource.acquire();
                            try {
                                this.callback.onResourceReady(this.owner.engineResource, this.owner.dataSource);
                            } catch (Throwable t) {
                                throw new CallbackException(t);
                            }
                            // Only the success path unregisters the callback after delivery; the
                            // failure path leaves the registration in place.
                            this.owner.removeCallback(this.callback);
                        }
                        this.owner.decrementPendingCallbacks();
                    }
                }
                return;
            }
        }
    }
}
