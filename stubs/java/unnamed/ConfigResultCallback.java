package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.internal.measurement.zzkk;
import com.google.android.gms.tasks.TaskCompletionSource;

/** Stand-in for the Phenotype config callback binder of a zzkk client: the service's reply config bytes complete the task. */
public final class ConfigResultCallback extends Binder implements IInterface {
    public final zzkk client;
    private final TaskCompletionSource source;

    public ConfigResultCallback(zzkk client, TaskCompletionSource source) {
        this.client = client;
        this.source = source;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        source.a(data.createByteArray());
        return true;
    }
}
