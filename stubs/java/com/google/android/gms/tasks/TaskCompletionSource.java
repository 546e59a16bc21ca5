package com.google.android.gms.tasks;

/** Stand-in for Play services' TaskCompletionSource: owns task a and completes it; a(v) is setResult. */
public final class TaskCompletionSource {
    public final Task a = new Task();

    public void a(Object value) {
        a.setResult(value);
    }

    public void setException(Exception e) {
        a.setException(e);
    }
}
