package com.google.android.gms.internal.measurement;

import android.content.Context;

/** Stand-in for the PhenotypeContext builder (obfuscated zzlj): context, executor, client, flag source, storage and app info. */
public final class zzlj {
    public Context context;
    public Object executor;
    public Object client;
    public Object flagSource;
    public Object storage;
    public Object appInfo;

    public zzlj(int unused) {
    }
}
