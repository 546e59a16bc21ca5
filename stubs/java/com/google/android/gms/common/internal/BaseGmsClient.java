package com.google.android.gms.common.internal;

import android.os.IInterface;

/** Stand-in for Play services' BaseGmsClient: a client bound to a service; getService() gives the service interface. */
public abstract class BaseGmsClient {
    public abstract IInterface getService();
}
