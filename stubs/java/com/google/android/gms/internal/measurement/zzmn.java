package com.google.android.gms.internal.measurement;

/** Stand-in for the Phenotype client wrapper (obfuscated zzmn) over a zzkk client. */
public final class zzmn {
    public final zzkk client;

    public zzmn(zzkk client) {
        this.client = client;
    }
}
