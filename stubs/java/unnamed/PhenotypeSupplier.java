package unnamed;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.google.android.gms.internal.measurement.zzlj;
import com.google.android.gms.internal.measurement.zzqi;
import com.google.common.base.Supplier;

import java.util.Optional;

/**
 * Stand-in for two merged supplier lambdas of the PhenotypeContext builder. Kind
 * 1 gives a flag-update source on the builder's executor; kind 0 gives Play services' installed
 * ApplicationInfo, or empty when it is not installed.
 */
public final class PhenotypeSupplier implements Supplier {
    private final zzlj builder;
    private final int kind;

    public PhenotypeSupplier(zzlj builder, int kind) {
        this.builder = builder;
        this.kind = kind;
    }

    @Override
    public Object get() {
        if (kind == 1) {
            return Optional.of(new zzqi(builder.executor));
        }
        try {
            ApplicationInfo info = builder.context.getPackageManager().getApplicationInfo("com.google.android.gms", 0);
            return Optional.of(info);
        } catch (PackageManager.NameNotFoundException e) {
            return Optional.empty();
        }
    }
}
