package com.google.android.gms.measurement.internal;

import android.util.Log;

/** Stand-in for the measurement logger (obfuscated zzgu): x, y, z error, A, B, C warn, D info, E verbose, F debug channels. */
public final class zzgu {
    public final zzgs x = new zzgs(Log.ERROR);
    public final zzgs y = new zzgs(Log.ERROR);
    public final zzgs z = new zzgs(Log.ERROR);
    public final zzgs A = new zzgs(Log.WARN);
    public final zzgs B = new zzgs(Log.WARN);
    public final zzgs C = new zzgs(Log.WARN);
    public final zzgs D = new zzgs(Log.INFO);
    public final zzgs E = new zzgs(Log.VERBOSE);
    public final zzgs F = new zzgs(Log.DEBUG);
}
