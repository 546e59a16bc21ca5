// Stands in for ExoPlayer 2.19.1 ExoPlayerImpl (obfuscated v01). No decoding: it keeps the playlist
// the caller sets, moves through idle/buffering/ready/ended, reports position, duration and the
// tracks the media source carries, and tells its listeners.
package unnamed;

import android.media.AudioTrack;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Pair;
import android.view.Surface;

import com.google.android.exoplayer2.ExoPlaybackException;

import java.util.ArrayList;
import java.util.Random;

public class v01 {
    public final Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
    public ej A = new ej();
    public cu2 h0 = new cu2(new yu2(new ArrayList(), new ol3(new int[0], new Random())), new cu2.Period(new Object()), 1, 0L);
    public xd0 c0 = xd0.t;
    public final SourceFactory q = new SourceFactory();
    public int G;
    public ArrayList o = new ArrayList();
    public ol3 L = new ol3(new int[0], new Random());
    public boolean p = true;
    public boolean F;
    public b11 k = new b11(looper);
    public AudioTrack P;
    public final WakeLock z = new WakeLock();
    public final Listeners l = new Listeners();
    public final kx3 i = new kx3(new Handler(looper), null);
    public pi0 t = new pi0();
    public ei0 r = new ei0(new kx3(new Handler(looper), null));
    public mm0 h = new mm0(this, t);
    public Surface R;
    private boolean playWhenReady;
    private em0 parameters = new em0(new dm0(null));
    private long basePositionMs;
    private long baseRealtimeMs = SystemClock.elapsedRealtime();

    public v01(j01 builder) {
        t.b.t.add(new sp(r));
    }

    // verifyApplicationThread
    public void X() {
        if (Looper.myLooper() != looper) {
            throw new IllegalStateException("Player is accessed on the wrong thread");
        }
    }

    public boolean q() {
        return playWhenReady;
    }

    // The media source of the window being played, or null without a playlist.
    public BaseMediaSource source() {
        int index = o(h0);
        return index >= 0 && index < k.holders.size() ? ((lb2) k.holders.get(index)).a : null;
    }

    public long k() {
        long position = basePositionMs;
        if (h0.e == 3 && playWhenReady) {
            position += SystemClock.elapsedRealtime() - baseRealtimeMs;
        }
        long duration = p();
        return duration > 0 && position > duration ? duration : position;
    }

    public long p() {
        BaseMediaSource source = source();
        return source == null || source.durationMs <= 0 ? -9223372036854775807L : source.durationMs;
    }

    public void G(long positionMs) {
        X();
        basePositionMs = Math.max(0, positionMs);
        baseRealtimeMs = SystemClock.elapsedRealtime();
    }

    public void L(boolean play) {
        basePositionMs = k();
        baseRealtimeMs = SystemClock.elapsedRealtime();
        playWhenReady = play;
    }

    // prepare: a playlist becomes ready at once (nothing to buffer), an empty one ends
    public void A() {
        if (h0.e != 1 && h0.e != 2) {
            return;
        }
        BaseMediaSource source = source();
        setState(source == null ? 4 : 3);
        if (source != null) {
            for (PlayerListener listener : new ArrayList<>(l.list)) {
                listener.onTracksChanged(source.videoTracks, source.audioTracks, source.textTracks);
            }
        }
    }

    // stopInternal: back to idle, the playlist and position are kept
    public void S(ExoPlaybackException error) {
        L(playWhenReady);
        setState(1);
        if (error != null) {
            for (PlayerListener listener : new ArrayList<>(l.list)) {
                listener.onPlayerError(error);
            }
        }
    }

    public void D() {
        L(false);
    }

    public void E() {
        S(null);
    }

    public void a(PlayerListener listener) {
        if (!l.list.contains(listener)) {
            l.list.add(listener);
        }
    }

    public void B(PlayerListener listener) {
        l.list.remove(listener);
    }

    public void M(int mode) {
    }

    public em0 t() {
        return parameters;
    }

    public void O(em0 parameters) {
        this.parameters = parameters;
    }

    // removeSurfaceCallbacks
    public void C() {
    }

    public int o(cu2 info) {
        yu2 timeline = (yu2) info.a;
        for (int index = 0; index < timeline.v; index++) {
            if (((u01) timeline.holders.get(index)).uid.equals(info.b.a)) {
                return index;
            }
        }
        return 0;
    }

    public long l(cu2 info) {
        return info.r;
    }

    public Object y(yu2 timeline, int windowIndex, long positionMs) {
        return new Pair<>(windowIndex, positionMs == -9223372036854775807L ? 0L : positionMs);
    }

    @SuppressWarnings("unchecked")
    public cu2 x(cu2 info, yu2 timeline, Object periodPosition) {
        Pair<Integer, Long> pair = (Pair<Integer, Long>) periodPosition;
        Object uid = timeline.p() || pair.first < 0 ? new Object() : ((u01) timeline.holders.get(pair.first)).uid;
        return new cu2(timeline, new cu2.Period(uid), info.e, ra4.K(pair.second));
    }

    public void V(cu2 info, int a, int b, boolean positionDiscontinuity, int reason, long positionUs, int c, boolean d) {
        cu2 old = h0;
        h0 = info;
        if (positionDiscontinuity || old.a != info.a) {
            basePositionMs = positionUs / 1000;
            baseRealtimeMs = SystemClock.elapsedRealtime();
        }
        if (old.e != info.e) {
            for (PlayerListener listener : new ArrayList<>(l.list)) {
                listener.onPlaybackStateChanged(info.e);
            }
        }
    }

    private void setState(int state) {
        V(h0.g(state), 0, 1, false, 4, h0.r, -1, false);
    }

    // DefaultMediaSourceFactory: a media source for each item
    public static class SourceFactory {
        public BaseMediaSource a(ja2 item) {
            return new BaseMediaSource(item);
        }
    }

    // WakeLockManager: d() lets the lock go
    public static class WakeLock {
        public boolean held;

        public void d() {
            held = false;
        }
    }

    // ListenerSet of the player's listeners
    public static class Listeners {
        public final ArrayList<PlayerListener> list = new ArrayList<>();
        public boolean released;

        public void e(int eventFlag, np0 event) {
            for (PlayerListener listener : new ArrayList<>(list)) {
                event.a(listener);
            }
        }

        public void d() {
            list.clear();
            released = true;
        }
    }
}
