package com.google.android.gms.internal.measurement;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Stand-in for the measurement base binder proxy (obfuscated zzbl): obtainAndWriteInterfaceToken()
 * gives a parcel headed by the interface token, transactOneway(parcel, code) sends it one-way to
 * the remote binder and recycles it.
 */
public class zzbl implements IInterface {
    private final IBinder remote;
    private final String descriptor;

    public zzbl(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    public Parcel obtainAndWriteInterfaceToken() {
        Parcel p = Parcel.obtain();
        p.writeInterfaceToken(descriptor);
        return p;
    }

    public void transactOneway(Parcel data, int code) throws RemoteException {
        try {
            remote.transact(code, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            data.recycle();
        }
    }
}
