package com.google.android.gms.internal.base;

import android.os.IBinder;
import android.os.IInterface;

/** Stand-in for Play services' base binder proxy (obfuscated zaa): the remote binder b and its descriptor c. */
public class zaa implements IInterface {
    public final IBinder b;
    public final String c;

    public zaa(IBinder b, String c) {
        this.b = b;
        this.c = c;
    }

    @Override
    public IBinder asBinder() {
        return b;
    }
}
