package unnamed;

import com.google.android.gms.internal.measurement.zzru;

import java.util.ArrayList;

/** Stand-in for a merged supplier lambda (obfuscated lw4): kind 0 gives the Phenotype storage over the given backends. */
public final class lw4 implements aw3 {
    private final int kind;
    private final ArrayList backends;

    public lw4(int kind, ArrayList backends) {
        this.kind = kind;
        this.backends = backends;
    }

    @Override
    public Object get() {
        return new zzru(backends);
    }
}
