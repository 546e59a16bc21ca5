package com.google.android.gms.tasks;

/** Stand-in for Play services' OnTokenCanceledListener: a listener on a cancellation token (no member is called here). */
public interface OnTokenCanceledListener {
}
