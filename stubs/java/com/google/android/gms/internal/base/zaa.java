package com.google.android.gms.internal.base;

import android.os.IBinder;
import android.os.IInterface;

/** Stand-in for Play services' base binder proxy (obfuscated zaa): the remote binder and its descriptor. */
public class zaa implements IInterface {
    public final IBinder remote;
    public final String descriptor;

    public zaa(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
