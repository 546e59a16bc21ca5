package com.google.android.gms.internal.measurement;

/** Stand-in for a measurement-shaded protobuf message (obfuscated zzafc), held as its encoded bytes a. */
public final class zzafc {
    public final byte[] a;

    public zzafc(byte[] encoded) {
        this.a = encoded.clone();
    }
}
