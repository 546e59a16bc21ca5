package com.google.android.gms.common.internal.service;

import com.google.android.gms.common.api.Api;

/** Stand-in for Play services' telemetry logging client (obfuscated zao): holds its Api. */
public final class zao {
    public static final Api API = new Api("ClientTelemetry.API");
}
