package unnamed;

import com.google.android.gms.internal.oss_licenses.zzek;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/** Stand-in for AbstractFuture's NULL marker and ATOMIC_HELPER: casValue sets a zzek's value when it still holds expect. */
public final class FutureState {
    public static final Object NULL_VALUE = new Object();
    public static final FutureState ATOMIC_HELPER = new FutureState();
    private static final AtomicReferenceFieldUpdater<zzek, Object> VALUE = AtomicReferenceFieldUpdater.newUpdater(zzek.class, Object.class, "value");

    public boolean casValue(zzek future, Object expect, Object update) {
        return VALUE.compareAndSet(future, expect, update);
    }
}
