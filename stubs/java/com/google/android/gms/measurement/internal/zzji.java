package com.google.android.gms.measurement.internal;

/** Stand-in for the measurement consent status (obfuscated zzji), each with its one-character code. */
public enum zzji {
    UNINITIALIZED('-'), POLICY('+'), DENIED('0'), GRANTED('1');

    public final char code;

    zzji(char code) {
        this.code = code;
    }
}
