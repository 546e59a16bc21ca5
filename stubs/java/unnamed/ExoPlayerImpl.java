// Stands in for ExoPlayer 2.19.1 ExoPlayerImpl. No decoding: it keeps the playlist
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

public class ExoPlayerImpl {
    public final Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
    public AudioFocusManager A = new AudioFocusManager();
    public PlaybackInfo h0 = new PlaybackInfo(new PlaylistTimeline(new ArrayList(), new DefaultShuffleOrder(new int[0], new Random())), new PlaybackInfo.Period(new Object()), 1, 0L);
    public CueGroup c0 = CueGroup.t;
    public final SourceFactory q = new SourceFactory();
    public int G;
    public ArrayList o = new ArrayList();
    public DefaultShuffleOrder L = new DefaultShuffleOrder(new int[0], new Random());
    public boolean p = true;
    public boolean F;
    public ExoPlayerImplInternal k = new ExoPlayerImplInternal(looper);
    public AudioTrack P;
    public final WakeLock z = new WakeLock();
    public final Listeners l = new Listeners();
    public final HandlerWrapper i = new HandlerWrapper(new Handler(looper), null);
    public DefaultBandwidthMeter t = new DefaultBandwidthMeter();
    public DefaultAnalyticsCollector r = new DefaultAnalyticsCollector(new HandlerWrapper(new Handler(looper), null));
    public DefaultTrackSelector h = new DefaultTrackSelector(this, t);
    public Surface R;
    private boolean playWhenReady;
    private TrackSelectionParameters parameters = new TrackSelectionParameters(new TrackSelectionParametersBuilder(null));
    private long basePositionMs;
    private long baseRealtimeMs = SystemClock.elapsedRealtime();

    public ExoPlayerImpl(ExoPlayerBuilder builder) {
        t.b.t.add(new HandlerAndListener(r));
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
    public eq source() {
        int index = o(h0);
        return index >= 0 && index < k.holders.size() ? ((MediaSourceHolder) k.holders.get(index)).a : null;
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
        eq source = source();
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
        eq source = source();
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

    public TrackSelectionParameters t() {
        return parameters;
    }

    public void O(TrackSelectionParameters parameters) {
        this.parameters = parameters;
    }

    // removeSurfaceCallbacks
    public void C() {
    }

    public int o(PlaybackInfo info) {
        PlaylistTimeline timeline = (PlaylistTimeline) info.a;
        for (int index = 0; index < timeline.v; index++) {
            if (((MediaSourceHolderSnapshot) timeline.holders.get(index)).uid.equals(info.b.a)) {
                return index;
            }
        }
        return 0;
    }

    public long l(PlaybackInfo info) {
        return info.r;
    }

    public Object y(PlaylistTimeline timeline, int windowIndex, long positionMs) {
        return new Pair<>(windowIndex, positionMs == -9223372036854775807L ? 0L : positionMs);
    }

    @SuppressWarnings("unchecked")
    public PlaybackInfo x(PlaybackInfo info, PlaylistTimeline timeline, Object periodPosition) {
        Pair<Integer, Long> pair = (Pair<Integer, Long>) periodPosition;
        Object uid = timeline.p() || pair.first < 0 ? new Object() : ((MediaSourceHolderSnapshot) timeline.holders.get(pair.first)).uid;
        return new PlaybackInfo(timeline, new PlaybackInfo.Period(uid), info.e, Util.K(pair.second));
    }

    public void V(PlaybackInfo info, int a, int b, boolean positionDiscontinuity, int reason, long positionUs, int c, boolean d) {
        PlaybackInfo old = h0;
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
        public eq a(MediaItem item) {
            return new eq(item);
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

        public void e(int eventFlag, PlayerListenerEvent event) {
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
