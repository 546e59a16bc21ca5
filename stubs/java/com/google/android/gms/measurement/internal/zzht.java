package com.google.android.gms.measurement.internal;

/** Stand-in for a measurement component (obfuscated zzht) of host s. */
public final class zzht {
    public final Object s;

    public zzht(zzic host) {
        this.s = host;
    }
}
