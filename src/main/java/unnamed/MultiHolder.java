/*
 * Packs many unrelated callbacks and helpers into one class. The constructor sets a kind integer
 * that picks a role, and payload holds that role's data. Each method casts payload to the type its
 * role needs, so using a method with a payload of another type fails at that cast. Kinds 0 and 1
 * hold springs that kind 3 wraps in a VectorizedFloatSpec for the animation calls, and kind 12
 * holds a latch that the task listeners release. The session methods share prefs and logger state
 * reached through the payload's host, and checkForegroundSession and updateSession both lead into
 * startSession.
 */
package unnamed;

import android.app.ActivityManager;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.WindowManager;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.common.internal.service.zai;
import com.google.android.gms.common.internal.service.zao;
import com.google.android.gms.common.internal.service.zap;
import com.google.android.gms.internal.base.zaa;
import com.google.android.gms.internal.base.zac;
import com.google.android.gms.internal.measurement.zzacb;
import com.google.android.gms.internal.measurement.zzacr;
import com.google.android.gms.internal.measurement.zzada;
import com.google.android.gms.internal.measurement.zzafc;
import com.google.android.gms.internal.measurement.zzbl;
import com.google.android.gms.internal.measurement.zzbn;
import com.google.android.gms.internal.measurement.zzkk;
import com.google.android.gms.internal.measurement.zzkt;
import com.google.android.gms.internal.measurement.zzku;
import com.google.android.gms.internal.measurement.zzme;
import com.google.android.gms.internal.measurement.zzqk;
import com.google.android.gms.internal.measurement.zzr;
import com.google.android.gms.internal.oss_licenses.zzek;
import com.google.android.gms.measurement.internal.zzfy;
import com.google.android.gms.measurement.internal.zzgs;
import com.google.android.gms.measurement.internal.zzgu;
import com.google.android.gms.measurement.internal.zzht;
import com.google.android.gms.measurement.internal.zzic;
import com.google.android.gms.measurement.internal.zzji;
import com.google.android.gms.measurement.internal.zzjk;
import com.google.android.gms.measurement.internal.zzjl;
import com.google.android.gms.measurement.internal.zzlj;
import com.google.android.gms.measurement.internal.zzoc;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.OnTokenCanceledListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.common.util.concurrent.AsyncCallable;
import com.google.common.util.concurrent.ListenableFuture;

import java.io.IOException;
import java.util.EnumMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

/**
 * Holder that plays one of several roles, selected by {@link #kind};
 * {@link #payload} is interpreted according to that role.
 */
public final class MultiHolder implements
        DisplayProvider,
        VectorAnimationSpec,
        AsyncCallable,
        RemoteCall,
        OnSuccessListener<Object>,
        OnFailureListener,
        OnCanceledListener,
        MessageInfoSource,
        zzr,
        FieldWriter,
        TaskCallback,
        OnCompleteListener<Object>,
        zzqk,
        OnTokenCanceledListener {

    /* Selects which role this instance plays */
    public final int kind;
    /* Role-specific data, cast according to kind */
    public final Object payload;

    /**
     * Kind 9 keeps only the pair store as its payload.
     */
    public MultiHolder(PairContext context, PairStore pairs, PairMerger merger) {
        kind = 9;
        payload = pairs;
    }

    public MultiHolder(EnumMap source) {
        kind = 15;
        // The entries are copied into a new map, so later setConsent calls change this holder's
        // map and not the caller's source.
        payload = new EnumMap<zzjk, ConsentSource>(zzjk.class);
        ((EnumMap<zzjk, ConsentSource>)payload).putAll(source);
    }

    public MultiHolder(int kind, Object value) {
        // The caller must pair the kind with a payload of the type that kind's methods cast to,
        // such as a Callable for kind 21 in call() or a TaskFuture for kind 22 in onComplete.
        this.kind = kind;
        payload = value;
    }

    /**
     * Role 16. Null, empty or multi-character input stays UNINITIALIZED; only a single character
     * is passed to zzjl.ofCode.
     */
    public static MultiHolder ofChar(String code) {
        zzji status = zzji.UNINITIALIZED;
        if (!TextUtils.isEmpty(code) && code.length() <= 1) {
            status = zzjl.ofCode(code.charAt(0));
        }
        return new MultiHolder(16, status);
    }

    /**
     * Role 11: the token is only null-checked; onSuccess reads the wrapped holder's payload as a
     * TaskCompletionSource.
     */
    public MultiHolder(CompletionOwner token, MultiHolder wrapped) {
        this.kind = 11;
        Objects.requireNonNull(token);
        this.payload = wrapped;
    }

    public MultiHolder(zzada writer) {
        kind = 13;
        payload = writer;
        // Gives the writer a back-reference to this holder before any write. writeMessage later
        // hands this same holder to the schema.
        writer.wrapper = this;
    }

    /**
     * Kind 12 gets a latch of count one, released by the first onSuccess, onFailure or onCanceled call.
     * Kind 15 starts with an empty consent map. Every other kind gets two axis trackers for
     * clampVelocity.
     */
    public MultiHolder(int kind) {
        this.kind = kind;
        switch (kind) {
            case 12:
                this.payload = new CountDownLatch(1);
                return;
            case 15:
                this.payload = new EnumMap<zzjk, ConsentSource>(zzjk.class);
                return;
            default: {
                VelocityTracker2D tracker = new VelocityTracker2D();
                tracker.xTracker = new AxisVelocityTracker();
                tracker.yTracker = new AxisVelocityTracker();
                this.payload = tracker;
                return;
            }
        }
    }

    public MultiHolder(float dampingRatio, float stiffness) {
        kind = 1;
        // One spring with visibility threshold 0.01 serves every component, because getAnimation
        // ignores the index for kind 1.
        payload = new FloatSpring(dampingRatio, stiffness, 0.01f);
    }

    public MultiHolder(AnimVector visibilityThreshold, float dampingRatio, float stiffness) {
        kind = 0;
        int size = visibilityThreshold.size();
        FloatSpring[] springs = new FloatSpring[size];
        // Thresholds are per component. A threshold vector of size 3 yields three springs that
        // share damping and stiffness, and getAnimation(2) returns the third one.
        for (int i = 0; i < size; i++) {
            springs[i] = new FloatSpring(dampingRatio, stiffness, visibilityThreshold.get(i));
        }
        this.payload = springs;
    }

    public MultiHolder(float dampingRatio, float stiffness, AnimVector visibilityThreshold) {
        kind = 3;

        int[] value = AnimationTables.mapping;
        /* One spring per vector component when a vector is given, otherwise a single spring */
        MultiHolder springs;
        // The nested holder is kind 0 when thresholds are given and kind 1 otherwise, and the spec
        // below holds it.
        if (visibilityThreshold != null) {
            springs = new MultiHolder(visibilityThreshold, dampingRatio, stiffness);
        } else {
            springs = new MultiHolder(dampingRatio, stiffness);
        }

        payload = new VectorizedFloatSpec(24, springs);
    }

    @Override
    public ListenableFuture call() {
        switch (kind) {
            // Kind 21 wraps the callable in a CallableFutureTask, passes it to
            // InlineExecutor.INSTANCE and returns that task as the future.
            case 21: {
                Callable c = (Callable) payload;
                CallableFutureTask task = new CallableFutureTask(c);
                InlineExecutor.INSTANCE.execute(task);
                return task;
            }
            default: {
                // Every other kind returns its payload as the future, so the payload must be a
                // SettableFutureBase.
                return (SettableFutureBase) payload;
            }
        }
    }

    @Override
    public void onSuccess(Object v) {
        switch (kind) {
            case 11: {
                // The success value is ignored. The wrapped holder's source has trySetCanceled
                // called on its task.
                TaskCompletionSource source = (TaskCompletionSource) ((MultiHolder) this.payload).payload;
                source.task.trySetCanceled();
                break;
            }
            default: {
                ((CountDownLatch) this.payload).countDown();
                break;
            }
        }
    }

    @Override
    public void onFailure(final Exception e) {
        // There is no kind switch here. The payload must be a CountDownLatch, as built for kind
        // 12.
        CountDownLatch countDownLatch = (CountDownLatch) payload;
        countDownLatch.countDown();
    }

    @Override
    public void onCanceled() {
        ((CountDownLatch) payload).countDown();
    }

    @Override
    public void unregister() {}

    @Override
    public void onComplete( final Task task ) {
        switch (kind) {
            // Maps the finished task onto the future. A canceled task becomes cancel(false), which
            // does not interrupt. A success stores the result, and a failure stores the exception.
            // A failed task with no exception goes to TaskChecks.missingException.
            case 22 : {
                SettableFutureBase future = (TaskFuture) payload;
                if (task.isCanceled()) {
                    future.cancel(false);
                } else if (task.isSuccessful()) {
                    future.setValue(task.getResult());
                } else {
                    Exception e = task.getException();
                    if (e != null) {
                        future.setFailure(e);
                    } else {
                        TaskChecks.missingException();
                    }
                }
                break;
            }
            default : {
                zzek licenseFuture = (LicenseTaskFuture) payload;
                if (task.isCanceled()) {
                    licenseFuture.cancel(false);
                } else if (task.isSuccessful()) {
                    Object result = task.getResult();
                    // Null marks an unset future in the compare-and-set, so a null result is
                    // stored as FutureState.NULL_VALUE. Because the expected value is null, only
                    // the first completion is stored and triggers zzek.complete.
                    Object value = result == null ? FutureState.NULL_VALUE : result;
                    if (FutureState.ATOMIC_HELPER.casValue(licenseFuture, null, value)) {
                        zzek.complete(licenseFuture);
                    }
                } else {
                    Exception e = task.getException();
                    if (e != null) {
                        FailureValue failure = new FailureValue(e);
                        // A failure uses the same compare-and-set from null, wrapped in
                        // FailureValue, so a future that already holds a value keeps it.
                        if (FutureState.ATOMIC_HELPER.casValue(licenseFuture, null, failure)) {
                            zzek.complete(licenseFuture);
                        }
                    } else {
                        TaskChecks.missingException();
                    }
                }
                break;
            }
        }
    }

    @Override
    public boolean supportsType(final Class type) {
        // The payload is an array of sources. The first two are checked in order, and either one
        // supporting the type makes this true.
        for (int i = 0; i < 2; i++) {
            MessageInfoSource factory = ((MessageInfoSource[])payload)[i];
            if (factory.supportsType(type)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public MessageDescriptor getMessageInfo(final Class type) {
        for (int i = 0; i < 2; i++) {
            MessageInfoSource factory = ((MessageInfoSource[])payload)[i];
            // The first of the two sources that supports the type supplies the info, so the first
            // wins when both support it.
            if (factory.supportsType(type)) {
                return factory.getMessageInfo(type);
            }
        }

        // With no match, the message goes to UnsupportedChecks.unsupported, and null is returned
        // if that call returns.
        UnsupportedChecks.unsupported("No factory is available for message type: " + type.getName());
        return null;
    }

    @Override
    public void accept( Api.AnyClient client, TaskCompletionSource completionSource ) throws RemoteException {
        switch ( kind ) {
            case 18 : {
                // Kind 18 serializes the payload message to bytes. It then writes the interface
                // token, the callback binder and the bytes, in that order, and sends a one-way
                // transaction with code 31. The outcome reaches completionSource through
                // ByteResultCallback.
                BaseGmsClient gmsClient = (zzku) client;
                int ignored = zzkk.k;
                ByteResultCallback callback = new ByteResultCallback(completionSource);
                zzbl service = (zzkt) gmsClient.getService();
                byte[] bytes = ((zzme)payload).toByteArray();
                Parcel p = service.obtainAndWriteInterfaceToken();
                zzbn.writeStrongBinder(p, callback);
                p.writeByteArray(bytes);
                service.transactOneway(p, 31);
                break;
            }
            case 10 : {
                BaseGmsClient gmsClient = (zap) client;
                Api api = zao.API;
                zaa zaa = (zai) gmsClient.getService();
                Parcelable telemetry = (TelemetryData) payload;
                // Kind 10 builds its own parcel, writing the descriptor token before the
                // telemetry.
                Parcel p = Parcel.obtain();
                p.writeInterfaceToken(zaa.descriptor);
                int a = zac.a;
                /* Nullable parcelable: a 0/1 presence flag precedes the data */
                if (telemetry == null) {
                    p.writeInt(0);
                } else {
                    p.writeInt(1);
                    telemetry.writeToParcel(p, 0);
                }
                try {
                    // Flag 1 is IBinder.FLAG_ONEWAY, so no reply parcel is passed. The parcel is
                    // recycled in finally even if transact throws, and the result is set to null
                    // only after a send that did not throw.
                    zaa.remote.transact(1, p, null, 1);
                } finally {
                    p.recycle();
                }
                completionSource.setResult(null);
                break;
            }
            default : {
                // Other kinds write only the callback binder and send one-way with code 27. The
                // payload travels inside the ConfigResultCallback, which also completes the
                // source.
                zzbl service = (zzkt)(((zzku)client).getService());
                ConfigResultCallback callback = new ConfigResultCallback( (zzkk)payload, completionSource );
                Parcel p = service.obtainAndWriteInterfaceToken();
                zzbn.writeStrongBinder(p, callback);
                service.transactOneway(p, 27);
                break;
            }
        }
    }

    @Override
    public void applyDefaultDisplay(final DisplayConsumer consumer) {
        WindowManager windowManager = (WindowManager)payload;
        // The payload must be a WindowManager, and its default display is handed to the consumer.
        consumer.accept(windowManager.getDefaultDisplay());
    }

    public FloatAnimation getAnimation(int index) {
        switch (kind) {
            // Kind 0 picks the spring for the component index and throws for an index past the
            // array. Kind 1 returns its single spring for any index, and other kinds return the
            // payload itself.
            case 0 :
                return ((FloatSpring[])payload)[index];
            case 1 :
                return (FloatSpring)payload;
            default :
                return (FloatAnimation)payload;
        }
    }

    @Override
    public boolean isInfinite() {
        return false;
    }

    @Override
    public long getDurationNanos( AnimVector initialValue, AnimVector initialVelocity, AnimVector targetValue ) {
        // These four methods need the VectorizedFloatSpec payload built by the kind 3 constructor,
        // and they forward to it unchanged.
        VectorizedFloatSpec spec = (VectorizedFloatSpec) payload;
        return spec.getDurationNanos( initialValue, initialVelocity, targetValue );
    }

    @Override
    public AnimVector add( AnimVector initialVelocity, AnimVector targetVelocity, AnimVector multiplier ) {
        VectorizedFloatSpec spec = (VectorizedFloatSpec) payload;
        return spec.add( initialVelocity, targetVelocity, multiplier );
    }

    @Override
    public AnimVector animate( long time, AnimVector initialValue, AnimVector initialVelocity, AnimVector targetValue ) {
        VectorizedFloatSpec spec = (VectorizedFloatSpec) payload;

        return spec.animate( time, initialValue, initialVelocity, targetValue );
    }

    @Override
    public AnimVector animateVelocity( long time, AnimVector initialValue, AnimVector initialVelocity, AnimVector targetValue ) {
        VectorizedFloatSpec spec = (VectorizedFloatSpec) payload;

        return spec.animateVelocity( time, initialValue, initialVelocity, targetValue );
    }

    public long clampVelocity( long velocity ) {
        VelocityTracker2D tracker = (VelocityTracker2D)payload;

        // Both components must be strictly positive, and the negated comparisons also reject NaN.
        // For example, a packed maximum with x 4000 and y 0 goes to illegalArgument because y is
        // not positive.
        if ( !(PackedVelocity.getX(velocity) > 0.0f) ||
                !(PackedVelocity.getY(velocity) > 0.0f) ) {
            ArgumentChecks.illegalArgument("maximumVelocity should be a positive value. You specified=" + PackedVelocity.asString(velocity));
        }

        // Each axis limit goes to its own tracker's velocity, and the two results are packed back
        // into one long.
        velocity = VectorUtils.packFloats( tracker.xTracker.velocity( PackedVelocity.getX(velocity) ), tracker.yTracker.velocity( PackedVelocity.getY(velocity) ) );
        return velocity;
    }

    public void checkForegroundSession() {
        zzoc service = (zzoc) payload;
        service.v();
        zzic host = service.host;
        SessionPrefs prefs = host.sessionPrefs;
        zzic.j(prefs);
        // The check uses the current wall clock. A timed-out session is marked pending before the
        // foreground check, so in the background the flag stays set for a later updateSession to
        // act on.
        if (prefs.isSessionTimedOut(System.currentTimeMillis())) {
            SessionPrefs current = host.sessionPrefs;
            zzic.j(current);
            current.newSessionPending.set(true);
            ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
            ActivityManager.getMyMemoryState(info);
            /* 100 is the foreground importance level */
            if (info.importance == 100) {
                zzgu logs = host.logger;
                zzic.l(logs);
                logs.F.log("Detected application was in foreground");
                long currentTimeMillis = System.currentTimeMillis();
                long elapsedRealtime;
                // Elapsed realtime is passed on only when config flag zzfy.e1 is on; otherwise
                // startSession receives 0.
                if (host.config.getFlag(null, zzfy.e1)) {
                    elapsedRealtime = SystemClock.elapsedRealtime();
                } else {
                    elapsedRealtime = 0L;
                }
                startSession(currentTimeMillis, elapsedRealtime);
            }
        }
    }

    public void updateSession(long timestamp, long elapsedRealtime) {
        zzoc service = (zzoc) payload;
        service.v();
        service.A();
        zzic host = service.host;
        SessionPrefs prefs = host.sessionPrefs;
        zzic.j(prefs);
        // The timeout check runs against the given timestamp before lastActivityTime is
        // overwritten with it.
        if (prefs.isSessionTimedOut(timestamp)) {
            zzic.j(prefs);
            prefs.newSessionPending.set(true);
            host.getEventLogger().sessionTimedOut();
        }

        zzic.j(prefs);
        // lastActivityTime is updated on every call. A pending flag, set here or earlier, starts a
        // session, and startSession clears the flag when the host is enabled.
        prefs.lastActivityTime.set(timestamp);
        if (prefs.newSessionPending.get()) {
            startSession(timestamp, elapsedRealtime);
        }

    }

    public void setConsent(zzjk type, int updatedConsent) {
        ConsentSource consentStatus;

        // The codes map as follows: -30 to TCF, -20 and 0 both to API, -10 to MANIFEST and 30 to
        // INITIALIZATION. Any other code, such as 10, stores UNSET. An earlier entry for the type
        // is overwritten.
        switch(updatedConsent) {
            case -30:
                consentStatus = ConsentSource.TCF;
                break;
            case -20:
                consentStatus = ConsentSource.API;
                break;
            case -10:
                consentStatus = ConsentSource.MANIFEST;
                break;
            case 0:
                consentStatus = ConsentSource.API;
                break;
            case 30:
                consentStatus = ConsentSource.INITIALIZATION;
                break;
            default:
                consentStatus = ConsentSource.UNSET;
        }

        ((EnumMap<zzjk, ConsentSource>)payload).put(type, consentStatus);
    }

    public void setConsentStatus(zzjk type, ConsentSource consentStatus) {
        ((EnumMap<zzjk, ConsentSource>)payload).put(type, consentStatus);
    }

    @Override
    public void onEvent(final String origin, final String name, final Bundle bundle) {
        // Only a null or empty origin goes on, and the bundle is then logged as "_err" under
        // origin "auto".
        if (!TextUtils.isEmpty(origin)) {
            StateChecks.illegalState("Unexpected call on client side");
            return;
        }
        ((zzlj) payload).logEvent("auto", "_err", bundle);
    }


    @Override
    public String toString() {
        switch(kind) {
            case 15 :
                // The output is "1" followed by one status code per zzjk constant in declaration
                // order. Keys that were never set appear as UNSET's code.
                StringBuilder sb = new StringBuilder("1");
                for (zzjk key : zzjk.values()) {
                    ConsentSource stored = (ConsentSource)((EnumMap)payload).get(key);
                    ConsentSource status = stored == null ? ConsentSource.UNSET : stored;
                    sb.append(status.code);
                }
                return sb.toString();
        }

        // Kinds other than 15 use the identity string from Object.
        return super.toString();
    }

    @Override
    public void log( int logLevel, String message, List args, boolean cloudLoggingDestinationUnavailable, boolean exception ) {
        zzht component = (zzht)payload;
        zzgu logs = component.host.logger;
        zzic.l(logs);
        zzgs target;
        // The level picks the target: 1 goes to E and 4 to F. Levels 2 and 5 choose by flags,
        // where cloudLoggingDestinationUnavailable wins over exception. Any other level, including
        // 3, goes to D. Example: level 5 with exception true and the cloud flag false logs to A.
        switch (logLevel) {
            case 1:
                target = logs.E;
                break;
            case 2:
                if (cloudLoggingDestinationUnavailable) {
                    target = logs.y;
                } else if (!exception) {
                    target = logs.z;
                } else {
                    target = logs.x;
                }
                break;
            case 4:
                target = logs.F;
                break;
            case 5:
                if (cloudLoggingDestinationUnavailable) {
                    target = logs.B;
                } else if (!exception) {
                    target = logs.C;
                } else {
                    target = logs.A;
                }
                break;
            default:
                target = logs.D;
        }
        int size = args.size();
        // One or two args go before the message, and three go after it. Zero args, or more than
        // three, log the message alone without the args.
        switch (size) {
            case 1:
                target.log(args.get(0), message);
                break;
            case 2:
                target.log(args.get(0), args.get(1), message);
                break;
            case 3:
                target.log(message, args.get(0), args.get(1), args.get(2));
                break;
            default:
                target.log( message );
                break;
        }

    }

    /**
     * Runs only when host.isEnabled() holds. The session id is the timestamp in whole seconds: 12_345_678
     * becomes 12_345. checkForegroundSession passes System.currentTimeMillis() here.
     */
    public void startSession(final long timestamp, final long elapsedRealtime) {
        zzoc service = (zzoc) payload;
        service.v();
        zzic host = service.host;
        // When the host is not enabled nothing changes, including newSessionPending, so a pending
        // session stays pending.
        if (host.isEnabled()) {
            SessionPrefs prefs = host.sessionPrefs;
            zzic.j(prefs);
            prefs.lastActivityTime.set(timestamp);
            long now = SystemClock.elapsedRealtime();
            zzgu logs = host.logger;
            zzic.l(logs);
            logs.F.log(now, "Session started, time");
            long sessionId = timestamp / 1000L;
            zzlj events = host.eventLogger;
            zzic.k(events);
            events.setUserProperty(timestamp, sessionId, "auto", "_sid");
            zzic.j(prefs);
            prefs.sessionId.set(sessionId);
            // The pending flag is cleared before the "_s" event is logged with the same sessionId
            // as the "_sid" user property.
            prefs.newSessionPending.set(false);
            Bundle bundle = new Bundle();
            bundle.putLong("_sid", sessionId);
            zzic.k(events);
            events.logEvent(timestamp, elapsedRealtime, bundle, "auto", "_s");
            String startReason = prefs.sessionStartReason.get();
            // A stored start reason adds a second "_ssr" event that carries it under "_ffr"; a
            // null or empty reason skips that event.
            if (!TextUtils.isEmpty(startReason)) {
                Bundle bundle2 = new Bundle();
                bundle2.putString("_ffr", startReason);
                zzic.k(events);
                events.logEvent(timestamp, elapsedRealtime, bundle2, "auto", "_ssr");
            }
        }

    }

    public void writeMessage(int fieldNumber, Object message, MessageWriterSchema schema) throws IOException {
        zzada output = (zzada) payload;
        zzacb value = (zzacb) message;
        /* Length-delimited wire type: tag, size, then the message body */
        output.writeTag(fieldNumber, 2);
        // The size must match the bytes schema.writeTo produces, since a reader uses it to find
        // where the body ends.
        output.writeUInt32NoTag(value.getSerializedSize(schema));
        // The schema receives this holder as its writer, and through payload it reaches the same
        // output that took the tag and size.
        schema.writeTo(value, this);
    }

    public void writeBytesOrMessage(int fieldNumber, Object value) throws IOException {
        zzada output = (zzada) payload;
        // zzacr values take the raw extension path. Every other value is cast to zzafc, so any
        // other type throws ClassCastException.
        if (value instanceof zzacr) {
            output.writeRawMessageSetExtension(fieldNumber, (zzacr) value);
            return;
        }
        output.writeMessageSetExtension(fieldNumber, (zzafc) value);
    }
}
