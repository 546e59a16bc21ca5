package com.google.android.gms.internal.measurement;

/** Stand-in for the measurement-shaded protobuf ByteString (obfuscated zzacr): immutable bytes a. */
public final class zzacr {
    public final byte[] a;

    public zzacr(byte[] bytes) {
        this.a = bytes.clone();
    }
}
