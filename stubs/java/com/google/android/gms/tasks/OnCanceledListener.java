package com.google.android.gms.tasks;

/** Stand-in for Play services' OnCanceledListener: onCanceled() is told a task was canceled. */
public interface OnCanceledListener {
    void onCanceled();
}
