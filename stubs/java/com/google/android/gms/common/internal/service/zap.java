package com.google.android.gms.common.internal.service;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.internal.BaseGmsClient;

/** Stand-in for Play services' telemetry client (obfuscated zap): bound to the telemetry service binder. */
public final class zap extends BaseGmsClient implements Api.AnyClient {
    public final IBinder remote;

    public zap(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IInterface getService() {
        return new zai(remote);
    }
}
