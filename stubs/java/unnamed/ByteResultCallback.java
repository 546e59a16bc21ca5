package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.tasks.TaskCompletionSource;

/** Stand-in for the Phenotype bytes-result callback binder: the service's reply bytes complete the task. */
public class ByteResultCallback extends Binder implements IInterface {
    private final TaskCompletionSource source;

    public ByteResultCallback(TaskCompletionSource source) {
        this.source = source;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        // Every code, even Binder's own INTERFACE_TRANSACTION, completes the task here, and the
        // interface token is not checked.
        source.setResult(data.createByteArray());
        return true;
    }
}
