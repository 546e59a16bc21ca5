package unnamed;

import com.google.android.gms.internal.measurement.zzkk;
import com.google.android.gms.tasks.TaskCompletionSource;

/** Stand-in for the Phenotype config callback binder of a zzkk client: the service's reply config bytes complete the task. */
public final class ConfigResultCallback extends ByteResultCallback {
    public final zzkk client;

    public ConfigResultCallback(zzkk client, TaskCompletionSource source) {
        super(source);
        this.client = client;
    }
}
