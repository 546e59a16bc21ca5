package com.google.android.gms.tasks;

/**
 * Stand-in for Play services' Task: a result that completes once, with a value, a failure or a
 * cancel.
 */
public final class Task {
    private boolean complete;
    private boolean canceled;
    private Object result;
    private Exception exception;

    public synchronized boolean isCanceled() {
        return canceled;
    }

    public synchronized boolean isSuccessful() {
        return complete && !canceled && exception == null;
    }

    /**
     * An unfinished or canceled task gives null here; Play services throws then, and wraps
     * failures in RuntimeExecutionException.
     */
    public synchronized Object getResult() {
        if (exception != null) {
            throw new IllegalStateException(exception);
        }
        return result;
    }

    public synchronized Exception getException() {
        return exception;
    }

    public synchronized boolean trySetCanceled() {
        if (complete) {
            return false;
        }
        complete = canceled = true;
        return true;
    }

    synchronized void setResult(Object value) {
        if (complete) {
            throw new IllegalStateException("Task is already complete");
        }
        complete = true;
        result = value;
    }

    synchronized void setException(Exception e) {
        if (complete) {
            throw new IllegalStateException("Task is already complete");
        }
        complete = true;
        exception = e;
    }
}
