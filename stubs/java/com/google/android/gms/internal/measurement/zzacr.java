package com.google.android.gms.internal.measurement;

/** Stand-in for the measurement-shaded protobuf ByteString (obfuscated zzacr): immutable bytes. */
public final class zzacr {
    public final byte[] bytes;

    public zzacr(byte[] bytes) {
        this.bytes = bytes.clone();
    }
}
