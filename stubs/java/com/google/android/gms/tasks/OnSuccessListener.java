package com.google.android.gms.tasks;

/** Stand-in for Play services' OnSuccessListener: told a task's value. */
public interface OnSuccessListener<T> {
    void onSuccess(T value);
}
