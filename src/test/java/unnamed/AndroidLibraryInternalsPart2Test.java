package unnamed;

import static org.junit.Assert.*;

import android.content.Context;
import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import androidx.constraintlayout.motion.widget.MotionLayout;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.common.internal.service.zap;
import com.google.android.gms.internal.measurement.zzjx;
import com.google.android.gms.internal.measurement.zzkk;
import com.google.android.gms.internal.measurement.zzku;
import com.google.android.gms.internal.measurement.zzlf;
import com.google.android.gms.internal.measurement.zzlk;
import com.google.android.gms.internal.measurement.zzme;
import com.google.android.gms.internal.measurement.zzmn;
import com.google.android.gms.internal.measurement.zzqi;
import com.google.android.gms.internal.measurement.zzru;
import com.google.android.gms.internal.measurement.zzrx;
import com.google.android.gms.internal.measurement.zzsd;
import com.google.android.gms.measurement.internal.zzht;
import com.google.android.gms.measurement.internal.zzic;
import com.google.android.gms.measurement.internal.zzji;
import com.google.android.gms.measurement.internal.zzoc;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Jobs of the bundled Play services and ConstraintLayout internals that run on Android classes. */
@RunWith(RobolectricTestRunner.class)
public class AndroidLibraryInternalsPart2Test {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void serviceFactoryBuildsTheFlagContextTheClientOrHandsOn() {
        zzlk flags = (zzlk) new ServiceFactory(context, 0).get();
        assertSame(context, flags.context);
        assertSame(zzlk.m, flags.executor);
        zzmn client = (zzmn) ((aw3) flags.client).get();
        assertSame(client, ((aw3) flags.client).get());
        assertSame(zzjx.a, client.client.api);
        assertSame(zzlk.m, ((zzqi) ((Optional) ((aw3) flags.flagSource).get()).get()).executor);
        List backends = ((zzru) ((aw3) flags.storage).get()).backends;
        assertTrue(backends.get(0) instanceof zzrx && backends.get(1) instanceof zzsd);
        assertSame(context, ((zzrx) backends.get(0)).location.context);
        assertEquals(Optional.empty(), ((aw3) flags.appInfo).get());
        zzmn direct = (zzmn) new ServiceFactory(context, 1).get();
        assertSame(context, direct.client.context);
        assertSame(Api.ApiOptions.NO_OPTIONS, direct.client.options);
        assertSame(zzlf.a(context), new ServiceFactory(context, 2).get());
    }

    /** A service binder that records each call and answers a callback binder with reply bytes. */
    private static Binder service(String descriptor, List<Object> calls, byte[] reply) {
        return new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel r, int flags) {
                data.enforceInterface(descriptor);
                calls.add(code);
                if (reply == null) {
                    calls.add(data.readInt() + "/" + data.readInt());
                    return true;
                }
                Parcel answer = Parcel.obtain();
                try {
                    android.os.IBinder callback = data.readStrongBinder();
                    if (code == 31) {
                        calls.add(Arrays.toString(data.createByteArray()));
                    }
                    answer.writeByteArray(reply);
                    callback.transact(1, answer, null, 0);
                } catch (android.os.RemoteException e) {
                    throw new AssertionError(e);
                } finally {
                    answer.recycle();
                }
                return true;
            }
        };
    }

    @Test
    public void remoteCallsSendTheirParcelsAndCompleteTheTask() throws Exception {
        String phenotype = "com.google.android.gms.phenotype.internal.IPhenotypeService";
        List<Object> calls = new ArrayList<>();
        zzku client = new zzku(service(phenotype, calls, new byte[]{9}));
        TaskCompletionSource bytes = new TaskCompletionSource();
        new MultiHolder(18, new zzme(new byte[]{1, 2})).accept(client, bytes);
        assertArrayEquals(new byte[]{9}, (byte[]) bytes.a.h());
        TaskCompletionSource config = new TaskCompletionSource();
        zzkk api = new zzkk(context, zzjx.a, Api.ApiOptions.NO_OPTIONS, com.google.android.gms.common.api.GoogleApi.Settings.DEFAULT_SETTINGS);
        new MultiHolder(19, api).accept(client, config);
        assertArrayEquals(new byte[]{9}, (byte[]) config.a.h());
        assertEquals(Arrays.asList(31, "[1, 2]", 27), calls);
        List<Object> telemetry = new ArrayList<>();
        TaskCompletionSource sent = new TaskCompletionSource();
        new MultiHolder(10, new TelemetryData(4)).accept(new zap(service("com.google.android.gms.common.internal.service.IClientTelemetryService", telemetry, null)), sent);
        assertEquals(Arrays.asList(1, "1/4"), telemetry);
        assertTrue(sent.a.k());
    }

    @Test
    public void displayRoleHandsOverTheDefaultDisplay() {
        WindowManager windows = context.getSystemService(WindowManager.class);
        Display[] got = new Display[1];
        new MultiHolder(5, windows).applyDefaultDisplay(d -> got[0] = d);
        assertEquals(windows.getDefaultDisplay().getDisplayId(), got[0].getDisplayId());
    }

    @Test
    public void sessionRolesStartSessionsOnTimeoutAndLogEvents() {
        zzic host = new zzic(context);
        MultiHolder sessions = new MultiHolder(30, new zzoc(host));
        host.w.sessionStartReason.b("launch");
        long t0 = 1_000_000_000_000L;
        sessions.updateSession(t0, 5L);
        assertEquals(t0 / 1000, host.E.userProperties.get("_sid"));
        assertEquals(Arrays.asList("auto:_s", "auto:_ssr"), host.E.events);
        assertEquals(t0 / 1000, host.E.params.get(0).getLong("_sid"));
        assertEquals("launch", host.E.params.get(1).getString("_ffr"));
        assertFalse(host.w.newSessionPending.a());
        sessions.updateSession(t0 + 60_000L, 6L);
        assertEquals(2, host.E.events.size());
        long later = t0 + 60_000L + SessionPrefs.SESSION_TIMEOUT_MILLIS + 1;
        sessions.updateSession(later, 7L);
        assertEquals(later / 1000, host.E.userProperties.get("_sid"));
        assertEquals(later / 1000, host.w.sessionId.a());
        assertEquals(2, host.E.sessionTimeouts);
        // A long-idle app in the foreground (as under Robolectric) starts a new session at once.
        zzic idle = new zzic(RuntimeEnvironment.getApplication().createDeviceProtectedStorageContext());
        idle.w.lastActivityTime.b(0L);
        new MultiHolder(30, new zzoc(idle)).checkForegroundSession();
        assertEquals(Collections.singletonList("auto:_s"), idle.E.events);
        assertFalse(idle.w.newSessionPending.a());
        host.enabled = false;
        sessions.startSession(later + 1000, 8L);
        assertEquals(later / 1000, host.w.sessionId.a());
    }

    @Test
    public void logBridgeRoutesByLevelAndEventStubLogsErrors() {
        zzic host = new zzic(context);
        MultiHolder logs = new MultiHolder(40, new zzht(host));
        logs.g(5, "Slow", Arrays.asList("a", "b"), false, true);
        logs.g(2, "Broken", Collections.emptyList(), true, false);
        List<ShadowLog.LogItem> items = ShadowLog.getLogsForTag("FA");
        assertEquals(Log.WARN, items.get(0).type);
        assertEquals("Slow: a, b", items.get(0).msg);
        assertEquals(Log.ERROR, items.get(1).type);
        assertEquals("Broken", items.get(1).msg);
        MultiHolder events = new MultiHolder(41, host.E);
        events.b(null, "ignored", new Bundle());
        assertEquals(Collections.singletonList("auto:_err"), host.E.events);
        assertThrows(IllegalStateException.class, () -> events.b("app", "x", new Bundle()));
        assertEquals(zzji.GRANTED, MultiHolder.ofChar("1").payload);
        assertEquals(zzji.UNINITIALIZED, MultiHolder.ofChar("11").payload);
        assertEquals(zzji.UNINITIALIZED, MultiHolder.ofChar("").payload);
    }

    @Test
    public void motionAnimatorRunsForwardHoldsAndReverses() throws Exception {
        int setTag = 0x7f0a0001, clearTag = 0x7f0a0002;
        MotionLayout layout = new MotionLayout(context);
        View view = new View(context);
        layout.addView(view);
        TransitionController host = new TransitionController(layout);
        ViewMotion motion = new ViewMotion(view, 0f, 100f);
        view.setTag(clearTag, "x");
        MotionAnimator done = new MotionAnimator(host, motion, 0, 0, 0, null, setTag, clearTag);
        assertEquals(100f, view.getTranslationX(), 0f);
        assertTrue(view.getTag(setTag) instanceof Long);
        assertNull(view.getTag(clearTag));
        assertEquals(Collections.singletonList(done), host.finished);
        MotionAnimator held = new MotionAnimator(host, motion, 0, 0, 3, t -> t / 2, -1, -1);
        assertEquals(50f, view.getTranslationX(), 0f);
        assertEquals(1, host.finished.size());
        held.start();
        Thread.sleep(1); // a frame later, whatever the clock's tick
        held.update();
        assertEquals(0f, held.progress, 0f);
        assertTrue(host.finished.contains(held));
        assertEquals(Arrays.asList(done, held), host.animators);
        MotionAnimator slow = new MotionAnimator(host, motion, 10_000, -1, 0, null, -1, -1);
        Thread.sleep(50);
        slow.update();
        float reached = slow.progress;
        assertTrue(reached >= 0.004f && reached < 1f);
        assertFalse(host.finished.contains(slow));
        slow.start();
        Thread.sleep(1);
        slow.update();
        assertTrue(slow.progress < reached);
    }
}
