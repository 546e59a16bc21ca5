package com.google.android.gms.measurement.internal;

import android.util.Log;

/** Stand-in for a measurement log channel (obfuscated zzgs): log() writes a message and its arguments to the log at one priority. */
public final class zzgs {
    public final int priority;

    public zzgs(int priority) {
        this.priority = priority;
    }

    public void log(String msg) {
        Log.println(priority, "FA", msg);
    }

    public void log(Object arg, String msg) {
        log(msg + ": " + arg);
    }

    public void log(Object arg1, Object arg2, String msg) {
        log(msg + ": " + arg1 + ", " + arg2);
    }

    public void log(String msg, Object arg1, Object arg2, Object arg3) {
        log(msg + ": " + arg1 + ", " + arg2 + ", " + arg3);
    }
}
