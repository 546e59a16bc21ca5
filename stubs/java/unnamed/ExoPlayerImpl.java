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
    public AudioFocusManager audioFocusManager = new AudioFocusManager();
    public PlaybackInfo playbackInfo = new PlaybackInfo(new PlaylistTimeline(new ArrayList(), new DefaultShuffleOrder(new int[0], new Random())), new PlaybackInfo.MediaPeriodId(new Object()), 1, 0L);
    public CueGroup currentCueGroup = CueGroup.EMPTY_TIME_ZERO;
    public final SourceFactory mediaSourceFactory = new SourceFactory();
    public int pendingOperationAcks;
    public ArrayList mediaSourceHolderSnapshots = new ArrayList();
    public DefaultShuffleOrder shuffleOrder = new DefaultShuffleOrder(new int[0], new Random());
    public boolean useLazyPreparation = true;
    public boolean shuffleModeEnabled;
    public ExoPlayerImplInternal internalPlayer = new ExoPlayerImplInternal(looper);
    public AudioTrack keepSessionIdAudioTrack;
    public final WakeLock wakeLockManager = new WakeLock();
    public final Listeners listeners = new Listeners();
    public final HandlerWrapper playbackInfoUpdateHandler = new HandlerWrapper(new Handler(looper), null);
    public DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
    public DefaultAnalyticsCollector analyticsCollector = new DefaultAnalyticsCollector(new HandlerWrapper(new Handler(looper), null));
    public DefaultTrackSelector trackSelector = new DefaultTrackSelector(this, bandwidthMeter);
    public Surface ownedSurface;
    private boolean playWhenReady;
    private TrackSelectionParameters parameters = new TrackSelectionParameters(new TrackSelectionParametersBuilder(null));
    private long basePositionMs;
    private long baseRealtimeMs = SystemClock.elapsedRealtime();

    public ExoPlayerImpl(ExoPlayerBuilder builder) {
        bandwidthMeter.eventDispatcher.listeners.add(new HandlerAndListener(analyticsCollector));
    }

    public void verifyApplicationThread() {
        if (Looper.myLooper() != looper) {
            throw new IllegalStateException("Player is accessed on the wrong thread");
        }
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    // The media source of the window being played, or null without a playlist.
    public BaseMediaSource source() {
        int index = getCurrentWindowIndexInternal(playbackInfo);
        return index >= 0 && index < internalPlayer.holders.size() ? ((MediaSourceHolder) internalPlayer.holders.get(index)).mediaSource : null;
    }

    public long getCurrentPosition() {
        long position = basePositionMs;
        if (playbackInfo.playbackState == 3 && playWhenReady) {
            position += SystemClock.elapsedRealtime() - baseRealtimeMs;
        }
        long duration = getDuration();
        return duration > 0 && position > duration ? duration : position;
    }

    public long getDuration() {
        BaseMediaSource source = source();
        return source == null || source.durationMs <= 0 ? -9223372036854775807L : source.durationMs;
    }

    /**
     * No listener hears of the seek here, while ExoPlayer reports a position discontinuity to its
     * listeners.
     */
    public void seekTo(long positionMs) {
        verifyApplicationThread();
        basePositionMs = Math.max(0, positionMs);
        baseRealtimeMs = SystemClock.elapsedRealtime();
    }

    /**
     * No listener is told here, while ExoPlayer reports the change of playWhenReady to its
     * listeners.
     */
    public void setPlayWhenReady(boolean play) {
        basePositionMs = getCurrentPosition();
        baseRealtimeMs = SystemClock.elapsedRealtime();
        playWhenReady = play;
    }

    // a playlist becomes ready at once (nothing to buffer), an empty one ends
    public void prepare() {
        if (playbackInfo.playbackState != 1 && playbackInfo.playbackState != 2) {
            return;
        }
        BaseMediaSource source = source();
        setState(source == null ? 4 : 3);
        if (source != null) {
            for (PlayerListener listener : new ArrayList<>(listeners.list)) {
                listener.onTracksChanged(source.videoTracks, source.audioTracks, source.textTracks);
            }
        }
    }

    // back to idle, the playlist and position are kept
    public void stopInternal(ExoPlaybackException error) {
        setPlayWhenReady(playWhenReady);
        setState(1);
        if (error != null) {
            for (PlayerListener listener : new ArrayList<>(listeners.list)) {
                listener.onPlayerError(error);
            }
        }
    }

    public void pause() {
        setPlayWhenReady(false);
    }

    public void stop() {
        stopInternal(null);
    }

    public void addListener(PlayerListener listener) {
        if (!listeners.list.contains(listener)) {
            listeners.list.add(listener);
        }
    }

    public void removeListener(PlayerListener listener) {
        listeners.list.remove(listener);
    }

    /**
     * The body is empty, so the mode is neither kept nor reported, unlike ExoPlayer, which stores
     * it and tells listeners.
     */
    public void setRepeatMode(int repeatMode) {
    }

    public TrackSelectionParameters getTrackSelectionParameters() {
        return parameters;
    }

    /**
     * The parameters are only kept here, while ExoPlayer hands them to its track selector and
     * tells listeners when they change.
     */
    public void setTrackSelectionParameters(TrackSelectionParameters parameters) {
        this.parameters = parameters;
    }

    /**
     * The body is empty, while ExoPlayer detaches its callbacks from the surface holder and
     * texture view it was given.
     */
    public void removeSurfaceCallbacks() {
    }

    public int getCurrentWindowIndexInternal(PlaybackInfo info) {
        PlaylistTimeline timeline = (PlaylistTimeline) info.timeline;
        for (int index = 0; index < timeline.windowCount; index++) {
            if (((MediaSourceHolderSnapshot) timeline.holders.get(index)).uid.equals(info.periodId.periodUid)) {
                return index;
            }
        }
        return 0;
    }

    public long getCurrentPositionUsInternal(PlaybackInfo info) {
        return info.positionUs;
    }

    public Object maskWindowPositionMsOrGetPeriodPositionUs(PlaylistTimeline timeline, int windowIndex, long positionMs) {
        return new Pair<>(windowIndex, positionMs == -9223372036854775807L ? 0L : positionMs);
    }

    @SuppressWarnings("unchecked")
    public PlaybackInfo maskTimelineAndPosition(PlaybackInfo info, PlaylistTimeline timeline, Object periodPosition) {
        Pair<Integer, Long> pair = (Pair<Integer, Long>) periodPosition;
        Object uid = timeline.isEmpty() || pair.first < 0 ? new Object() : ((MediaSourceHolderSnapshot) timeline.holders.get(pair.first)).uid;
        return new PlaybackInfo(timeline, new PlaybackInfo.MediaPeriodId(uid), info.playbackState, Util.msToUs(pair.second));
    }

    public void updatePlaybackInfo(PlaybackInfo info, int timelineChangeReason, int playWhenReadyChangeReason, boolean positionDiscontinuity,
            int positionDiscontinuityReason, long positionUs, int oldMaskingMediaItemIndex, boolean repeatCurrentMediaItem) {
        PlaybackInfo old = playbackInfo;
        playbackInfo = info;
        if (positionDiscontinuity || old.timeline != info.timeline) {
            basePositionMs = positionUs / 1000;
            baseRealtimeMs = SystemClock.elapsedRealtime();
        }
        if (old.playbackState != info.playbackState) {
            for (PlayerListener listener : new ArrayList<>(listeners.list)) {
                listener.onPlaybackStateChanged(info.playbackState);
            }
        }
    }

    private void setState(int state) {
        updatePlaybackInfo(playbackInfo.copyWithPlaybackState(state), 0, 1, false, 4, playbackInfo.positionUs, -1, false);
    }

    // DefaultMediaSourceFactory: a media source for each item
    public static class SourceFactory {
        public BaseMediaSource createMediaSource(MediaItem item) {
            return new BaseMediaSource(item);
        }
    }

    // WakeLockManager: release() lets the lock go
    public static class WakeLock {
        public boolean held;

        public void release() {
            held = false;
        }
    }

    // ListenerSet of the player's listeners
    public static class Listeners {
        public final ArrayList<PlayerListener> list = new ArrayList<>();
        public boolean released;

        public void sendEvent(int eventFlag, PlayerListenerEvent event) {
            for (PlayerListener listener : new ArrayList<>(list)) {
                event.invoke(listener);
            }
        }

        public void release() {
            list.clear();
            released = true;
        }
    }
}
