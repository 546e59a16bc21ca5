// Stand-in for LibVLC's org.videolan.libvlc.MediaPlayer: keeps the media it is given, plays, pauses and
// reports its time and length, keeps the chosen tracks and video scale, and reports the media's tracks as LibVLC does
// (no media: no lists; audio and subtitle lists start with the "Disable" entry, id -1). No decoding.
package org.videolan.libvlc;

import java.util.ArrayList;

public class MediaPlayer {
    public static class TrackDescription {
        public final int id;
        public final String name;

        TrackDescription(int id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    public enum ScaleType { SURFACE_BEST_FIT, SURFACE_FIT_SCREEN, SURFACE_FILL }

    private ScaleType scale = ScaleType.SURFACE_BEST_FIT;
    private Media media;
    private boolean playing;
    private long baseTime;
    private long baseClock;

    public void setMedia(Media media) {
        this.media = media;
        stop();
    }

    public Media getMedia() {
        return media;
    }

    public void play() {
        baseClock = android.os.SystemClock.elapsedRealtime();
        playing = media != null;
    }

    public void pause() {
        baseTime = getTime();
        playing = false;
    }

    public void stop() {
        playing = false;
        baseTime = 0;
    }

    public boolean isPlaying() {
        return playing;
    }

    // Position in ms: it runs while playing (no decoding), up to the length when that is known.
    public long getTime() {
        long time = baseTime + (playing ? android.os.SystemClock.elapsedRealtime() - baseClock : 0);
        long length = getLength();
        return length > 0 ? Math.min(time, length) : time;
    }

    public void setTime(long time) {
        baseTime = time;
        baseClock = android.os.SystemClock.elapsedRealtime();
    }

    public void setVideoScale(ScaleType type) {
        scale = type;
    }

    public ScaleType getVideoScale() {
        return scale;
    }

    public int audioTrack = -1, spuTrack = -1;

    /**
     * The id is ignored and true is always returned, whereas LibVLC selects that video track and
     * reports whether it could.
     */
    public boolean setVideoTrack(int id) {
        return true;
    }

    /**
     * Here and in setSpuTrack, any id is kept and true is returned, whereas LibVLC returns false
     * for a track it cannot select.
     */
    public boolean setAudioTrack(int id) {
        audioTrack = id;
        return true;
    }

    public boolean setSpuTrack(int id) {
        spuTrack = id;
        return true;
    }

    public long getLength() {
        Long length = media == null || media.location == null ? null : Media.lengths.get(media.location);
        return length == null ? -1 : length;
    }

    /**
     * This gives the media's first video track whatever was selected, whereas LibVLC reports the
     * video track actually in use.
     */
    public Media.VideoTrack getCurrentVideoTrack() {
        if (media != null) {
            for (Media.Track t : media.tracks) {
                if (t instanceof Media.VideoTrack) {
                    return (Media.VideoTrack) t;
                }
            }
        }
        return null;
    }

    public TrackDescription[] getVideoTracks() {
        return list(Media.VideoTrack.class, false);
    }

    public TrackDescription[] getAudioTracks() {
        return list(Media.AudioTrack.class, true);
    }

    public TrackDescription[] getSpuTracks() {
        return list(Media.SubtitleTrack.class, true);
    }

    private TrackDescription[] list(Class<? extends Media.Track> kind, boolean withDisable) {
        if (media == null) {
            return null;
        }
        ArrayList<TrackDescription> out = new ArrayList<>();
        for (Media.Track t : media.tracks) {
            if (kind.isInstance(t)) {
                out.add(new TrackDescription(t.id, t.name));
            }
        }
        if (out.isEmpty()) {
            return null;
        }
        if (withDisable) {
            out.add(0, new TrackDescription(-1, "Disable"));
        }
        return out.toArray(new TrackDescription[0]);
    }
}
