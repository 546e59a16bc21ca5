package com.google.android.gms.tasks;

/** Stand-in for Play services' OnCanceledListener: f() is told a task was canceled. */
public interface OnCanceledListener {
    void f();
}
