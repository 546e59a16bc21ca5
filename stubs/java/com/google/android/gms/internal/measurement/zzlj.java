package com.google.android.gms.internal.measurement;

import android.content.Context;

/** Stand-in for the PhenotypeContext builder (obfuscated zzlj): context a, executor b, client c, flag sources d and f, storage e. */
public final class zzlj {
    public Context a;
    public Object b;
    public Object c;
    public Object d;
    public Object e;
    public Object f;

    public zzlj(int unused) {
    }
}
