package com.google.android.gms.measurement.internal;

/** Stand-in for the measurement session-service component (obfuscated zzoc) of its host; v and A check it is set up. */
public final class zzoc {
    public final zzic host;

    public zzoc(zzic host) {
        this.host = host;
    }

    public void v() {
        zzic.j(host);
    }

    public void A() {
        zzic.j(host.sessionPrefs);
    }
}
