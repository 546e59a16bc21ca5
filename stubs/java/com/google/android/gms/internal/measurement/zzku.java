package com.google.android.gms.internal.measurement;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.internal.BaseGmsClient;

/** Stand-in for the Phenotype client (obfuscated zzku), bound to the Phenotype service binder. */
public final class zzku extends BaseGmsClient implements Api.AnyClient {
    public final IBinder remote;

    public zzku(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IInterface getService() {
        return new zzkt(remote);
    }
}
