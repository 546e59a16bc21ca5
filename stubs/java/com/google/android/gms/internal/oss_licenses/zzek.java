package com.google.android.gms.internal.oss_licenses;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import unnamed.FailureValue;
import unnamed.FutureState;

/**
 * Stand-in for the oss-licenses shaded AbstractFuture (obfuscated zzek). value is null while
 * pending; FutureState.ATOMIC_HELPER sets it once, then complete(future) wakes the waiters.
 */
public abstract class zzek implements Future<Object> {
    public volatile Object value;
    private static final Object CANCELLED = new Object();

    /**
     * Only wakes waiters; the real AbstractFuture's complete also runs listeners and afterDone().
     */
    public static void complete(zzek future) {
        synchronized (future) {
            future.notifyAll();
        }
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        if (FutureState.ATOMIC_HELPER.casValue(this, null, CANCELLED)) {
            complete(this);
            return true;
        }
        return false;
    }

    @Override
    public boolean isCancelled() {
        return value == CANCELLED;
    }

    @Override
    public boolean isDone() {
        return value != null;
    }

    @Override
    public synchronized Object get() throws InterruptedException, ExecutionException {
        while (value == null) {
            wait();
        }
        return report();
    }

    @Override
    public synchronized Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        long end = System.nanoTime() + unit.toNanos(timeout);
        while (value == null) {
            long left = end - System.nanoTime();
            if (left <= 0) {
                throw new TimeoutException();
            }
            TimeUnit.NANOSECONDS.timedWait(this, left);
        }
        return report();
    }

    private Object report() throws ExecutionException {
        Object v = value;
        if (v == CANCELLED) {
            throw new CancellationException();
        }
        if (v instanceof FailureValue) {
            throw new ExecutionException(((FailureValue) v).exception);
        }
        return v == FutureState.NULL_VALUE ? null : v;
    }
}
