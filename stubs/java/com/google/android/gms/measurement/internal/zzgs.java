package com.google.android.gms.measurement.internal;

import android.util.Log;

/** Stand-in for a measurement log channel (obfuscated zzgs): writes a message and its arguments to the log at one priority. */
public final class zzgs {
    public final int priority;

    public zzgs(int priority) {
        this.priority = priority;
    }

    public void a(String msg) {
        Log.println(priority, "FA", msg);
    }

    public void b(Object arg, String msg) {
        a(msg + ": " + arg);
    }

    public void c(Object arg1, Object arg2, String msg) {
        a(msg + ": " + arg1 + ", " + arg2);
    }

    public void d(String msg, Object arg1, Object arg2, Object arg3) {
        a(msg + ": " + arg1 + ", " + arg2 + ", " + arg3);
    }
}
