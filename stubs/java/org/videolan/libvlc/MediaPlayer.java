// Stand-in for LibVLC's org.videolan.libvlc.MediaPlayer: keeps the media it is given and reports
// its tracks as LibVLC does (no media: no lists; audio and subtitle lists start with the
// "Disable" entry, id -1). No decoding.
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

    private Media media;

    public void setMedia(Media media) {
        this.media = media;
    }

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
