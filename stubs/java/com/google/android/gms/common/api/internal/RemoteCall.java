package com.google.android.gms.common.api.internal;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.tasks.TaskCompletionSource;

/** Stand-in for Play services' RemoteCall: one binder call on a connected client that completes a task. */
public interface RemoteCall {
    void accept(Api.AnyClient client, TaskCompletionSource source) throws RemoteException;
}
