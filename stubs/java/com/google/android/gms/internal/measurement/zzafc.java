package com.google.android.gms.internal.measurement;

/** Stand-in for a measurement-shaded protobuf message (obfuscated zzafc), held as its encoded bytes. */
public final class zzafc {
    public final byte[] bytes;

    public zzafc(byte[] encoded) {
        this.bytes = encoded.clone();
    }
}
