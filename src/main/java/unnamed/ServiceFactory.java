/*
 * Supplies a service object chosen by kind. Kind 0 builds a zzlk from a zzlj builder and fills
 * each builder field that is unset with a default. The default client is a memoized ServiceFactory
 * of kind 1. The zzmn behind it is therefore built on the first get() of that supplier and then
 * reused.
 */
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
 * other value delegates to zzlf.getSharedContext.
 */
public final class ServiceFactory implements Supplier {

    public final int kind;
    public final Context context;

    public ServiceFactory(final Context context, final int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final Object get() {
        int kind = this.kind;
        Context context = this.context;
        switch (kind) {
            case 0: {
                Object instance = zzlk.LOCK;
                zzlj builder = new zzlj(0);
                builder.context = context;
                // getClass() throws NullPointerException for a null context before any default is
                // built.
                context.getClass();
                // Each of these checks keeps a value already on the builder and fills a default
                // only when the field is null.
                if (builder.executor == null) {
                    builder.executor = zzlk.DEFAULT_EXECUTOR;
                }
                if (builder.client == null) {
                    Context builderContext = builder.context;
                    // Guava's Suppliers.memoize calls the wrapped get() once, on first use, and
                    // returns the cached result afterwards.
                    builder.client = Suppliers.memoize(new ServiceFactory(builderContext, 1));
                }
                if (builder.flagSource == null) {
                    // Fields flagSource and appInfo receive the builder itself.
                    builder.flagSource = new PhenotypeSupplier(builder, 1);
                }
                // The default storage holds two zzsx entries in a fixed order, zzrx over a zzrw
                // for the context and then zzsd. It is wrapped so the supplier is created once.
                if (builder.storage == null) {
                    Context builderContext = builder.context;
                    ArrayList list = new ArrayList<>();
                    zzrw backend = new zzrw(builderContext);
                    Collections.addAll(list, new zzsx[]{new zzrx(backend), new zzsd()});
                    builder.storage = Suppliers.memoize(new StorageSupplier(0, list));
                }
                if (builder.appInfo == null) {
                    builder.appInfo = new PhenotypeSupplier(builder, 0);
                }
                // After the checks above, every argument is non-null, because the context was
                // null-checked and each other field was given a default.
                return new zzlk(
                        builder.context,
                        builder.executor,
                        builder.client,
                        builder.flagSource,
                        builder.storage,
                        builder.appInfo);
            }
            case 1: {
                Object instance = zzlk.LOCK;
                Api api = zzjx.API;
                Api.ApiOptions.NoOptions options = Api.ApiOptions.NO_OPTIONS;
                GoogleApi.Settings settings = GoogleApi.Settings.DEFAULT_SETTINGS;
                // The client is built for the context with zjx's API, no API options and default
                // settings.
                zzkk client = new zzkk(context, api, options, settings);
                return new zzmn(client);
            }
            default: {
                Object cached = zzlw.a;
                // For any kind other than 0 or 1, the result comes from zzlf.getSharedContext for
                // this context.
                return zzlf.getSharedContext(context);
            }
        }
    }
}
