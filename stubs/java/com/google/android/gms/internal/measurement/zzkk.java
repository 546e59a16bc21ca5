package com.google.android.gms.internal.measurement;

import android.content.Context;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;

/** Stand-in for the Phenotype GoogleApi client (obfuscated zzkk); k is read before a call. */
public final class zzkk extends GoogleApi {
    public static final int k = 0;

    public zzkk(Context context, Api api, Api.ApiOptions.NoOptions options, GoogleApi.Settings settings) {
        super(context, api, options, settings);
    }
}
