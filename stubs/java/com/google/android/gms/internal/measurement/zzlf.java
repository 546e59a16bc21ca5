package com.google.android.gms.internal.measurement;

import android.content.Context;

import unnamed.ServiceFactory;

/** Stand-in for the PhenotypeContext lookup (obfuscated zzlf): getSharedContext(context) gives the one shared context, built on first use. */
public final class zzlf {
    private static Object shared;

    public static Object getSharedContext(Context context) {
        synchronized (zzlk.LOCK) {
            if (shared == null) {
                shared = new ServiceFactory(context, 0).get();
            }
            return shared;
        }
    }
}
