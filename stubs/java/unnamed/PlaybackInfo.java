// Stands in for ExoPlayer's PlaybackInfo: timeline, period, state and positions.
package unnamed;

public class PlaybackInfo {
    public final Timeline timeline;
    public final MediaPeriodId periodId;
    public final int playbackState;
    public long positionUs;
    public long bufferedPositionUs;
    public long totalBufferedDurationUs;
    public boolean sleepingForOffload;

    public PlaybackInfo(Timeline timeline, MediaPeriodId periodId, int playbackState, long positionUs) {
        this.timeline = timeline;
        this.periodId = periodId;
        this.playbackState = playbackState;
        this.positionUs = positionUs;
        bufferedPositionUs = positionUs;
    }

    /**
     * ExoPlayer advances the position by the elapsed time at the playback speed and keeps the
     * buffered state, while this copy keeps positionUs unchanged.
     */
    public PlaybackInfo copyWithEstimatedPosition() {
        PlaybackInfo copy = new PlaybackInfo(timeline, periodId, playbackState, positionUs);
        copy.totalBufferedDurationUs = totalBufferedDurationUs;
        return copy;
    }

    public PlaybackInfo copyWithPlaybackState(int playbackState) {
        PlaybackInfo copy = new PlaybackInfo(timeline, periodId, playbackState, positionUs);
        copy.bufferedPositionUs = bufferedPositionUs;
        copy.totalBufferedDurationUs = totalBufferedDurationUs;
        copy.sleepingForOffload = sleepingForOffload;
        return copy;
    }

    /**
     * ExoPlayer stores this as a separate loading period id and keeps periodId, while this stub
     * replaces periodId.
     */
    public PlaybackInfo copyWithLoadingMediaPeriodId(MediaPeriodId loadingMediaPeriodId) {
        PlaybackInfo copy = new PlaybackInfo(timeline, loadingMediaPeriodId, playbackState, positionUs);
        copy.bufferedPositionUs = bufferedPositionUs;
        copy.totalBufferedDurationUs = totalBufferedDurationUs;
        copy.sleepingForOffload = sleepingForOffload;
        return copy;
    }

    public static class MediaPeriodId {
        public final Object periodUid;

        public MediaPeriodId(Object periodUid) {
            this.periodUid = periodUid;
        }
    }
}
