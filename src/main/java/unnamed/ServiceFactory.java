package unnamed;

import android.content.Context;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.internal.measurement.zzjx;
import com.google.android.gms.internal.measurement.zzkk;
import com.google.android.gms.internal.measurement.zzlf;
import com.google.android.gms.internal.measurement.zzlj;
import com.google.android.gms.internal.measurement.zzlk;
import com.google.android.gms.internal.measurement.zzlw;
import com.google.android.gms.internal.measurement.zzmn;
import com.google.android.gms.internal.measurement.zzrw;
import com.google.android.gms.internal.measurement.zzrx;
import com.google.android.gms.internal.measurement.zzsd;
import com.google.android.gms.internal.measurement.zzsx;

import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Supplier chosen by kind. Kind 0 builds a zzlk, kind 1 builds a zzmn over a zzkk client, and any
 * other value delegates to zzlf.a.
 */
public final class ServiceFactory implements Supplier {

    public final int kind;
    public final Context context;

    public ServiceFactory(final Context context, final int n) {
        this.kind = n;
        this.context = context;
    }

    @Override
    public final Object get() {
        int n = this.kind;
        Context mContext = this.context;
        switch (n) {
            case 0: {
                Object instance = zzlk.j;
                zzlj mBuilder = new zzlj(0);
                mBuilder.a = mContext;
                // Throws NullPointerException here when the context is null.
                mContext.getClass();
                // Each builder field is filled only when still null, so values set earlier are
                // kept.
                if (mBuilder.b == null) {
                    mBuilder.b = zzlk.m;
                }
                if (mBuilder.c == null) {
                    Context builderContext = mBuilder.a;
                    // Nested factory of kind 1 on the same context.
                    mBuilder.c = Suppliers.memoize(new ServiceFactory(builderContext, 1));
                }
                if (mBuilder.d == null) {
                    // Fields d and f receive the builder itself.
                    mBuilder.d = new PhenotypeSupplier(mBuilder, 1);
                }
                if (mBuilder.e == null) {
                    Context builderContext = mBuilder.a;
                    ArrayList list = new ArrayList<>();
                    zzrw backend = new zzrw(builderContext);
                    // List order is kept: zzrx over the backend first, then zzsd.
                    Collections.addAll(list, new zzsx[]{new zzrx(backend), new zzsd()});
                    mBuilder.e = Suppliers.memoize(new StorageSupplier(0, list));
                }
                if (mBuilder.f == null) {
                    mBuilder.f = new PhenotypeSupplier(mBuilder, 0);
                }
                return new zzlk(
                        mBuilder.a,
                        mBuilder.b,
                        mBuilder.c,
                        mBuilder.d,
                        mBuilder.e,
                        mBuilder.f);
            }
            case 1: {
                Object instance = zzlk.j;
                Api gP = zzjx.a;
                Api api = zzjx.a;
                Api.ApiOptions.NoOptions options = Api.ApiOptions.NO_OPTIONS;
                GoogleApi.Settings settings = GoogleApi.Settings.DEFAULT_SETTINGS;
                zzkk client = new zzkk(mContext, api, options, settings);
                return new zzmn(client);
            }
            default: {
                Object cached = zzlw.a;
                return zzlf.a(mContext);
            }
        }
    }
}
