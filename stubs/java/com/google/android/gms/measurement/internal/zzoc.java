package com.google.android.gms.measurement.internal;

/** Stand-in for the measurement session-service component (obfuscated zzoc) of host s; v and A check it is set up. */
public final class zzoc {
    public final Object s;

    public zzoc(zzic host) {
        this.s = host;
    }

    public void v() {
        zzic.j(s);
    }

    public void A() {
        zzic.j(((zzic) s).w);
    }
}
