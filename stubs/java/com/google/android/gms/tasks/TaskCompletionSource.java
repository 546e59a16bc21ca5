package com.google.android.gms.tasks;

/** Stand-in for Play services' TaskCompletionSource: owns its task and completes it. */
public final class TaskCompletionSource {
    /**
     * Play services hands out the task through getTask(); in this stub it is a public field
     * instead.
     */
    public final Task task = new Task();

    public void setResult(Object value) {
        task.setResult(value);
    }

    public void setException(Exception e) {
        task.setException(e);
    }
}
