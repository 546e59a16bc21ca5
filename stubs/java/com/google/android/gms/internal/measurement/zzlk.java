package com.google.android.gms.internal.measurement;

import android.content.Context;

import java.util.concurrent.Executor;
import java.util.concurrent.ForkJoinPool;

/** Stand-in for the process-wide PhenotypeContext (obfuscated zzlk): its lock and default executor. */
public final class zzlk {
    public static final Object LOCK = new Object();
    public static final Executor DEFAULT_EXECUTOR = ForkJoinPool.commonPool();

    public final Context context;
    public final Object executor;
    public final Object client;
    public final Object flagSource;
    public final Object storage;
    public final Object appInfo;

    public zzlk(Context context, Object executor, Object client, Object flagSource, Object storage, Object appInfo) {
        this.context = context;
        this.executor = executor;
        this.client = client;
        this.flagSource = flagSource;
        this.storage = storage;
        this.appInfo = appInfo;
    }
}
