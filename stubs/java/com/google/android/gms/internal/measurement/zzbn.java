package com.google.android.gms.internal.measurement;

import android.os.IInterface;
import android.os.Parcel;

/** Stand-in for the measurement parcel helper (obfuscated zzbn): writeStrongBinder writes an interface's binder. */
public final class zzbn {
    public static void writeStrongBinder(Parcel p, IInterface value) {
        p.writeStrongBinder(value == null ? null : value.asBinder());
    }
}
