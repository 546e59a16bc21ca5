package com.google.android.gms.tasks;

/** Stand-in for Play services' OnCompleteListener: told a task finished, whatever the outcome. */
public interface OnCompleteListener<T> {
    void onComplete(Task task);
}
