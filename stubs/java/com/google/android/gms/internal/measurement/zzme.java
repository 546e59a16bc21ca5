package com.google.android.gms.internal.measurement;

/** Stand-in for a measurement protobuf message (obfuscated zzme); toByteArray() gives its encoded bytes. */
public final class zzme {
    private final byte[] encoded;

    public zzme(byte[] encoded) {
        this.encoded = encoded.clone();
    }

    public byte[] toByteArray() {
        return encoded.clone();
    }
}
