package unnamed;

import com.google.android.gms.internal.measurement.zzru;
import com.google.common.base.Supplier;

import java.util.ArrayList;

/** Stand-in for a merged supplier lambda: kind 0 gives the Phenotype storage over the given backends. */
public final class StorageSupplier implements Supplier {
    private final int kind;
    private final ArrayList backends;

    public StorageSupplier(int kind, ArrayList backends) {
        this.kind = kind;
        this.backends = backends;
    }

    @Override
    public Object get() {
        return new zzru(backends);
    }
}
