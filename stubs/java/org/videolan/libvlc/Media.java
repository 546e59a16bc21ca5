// Stand-in for LibVLC's org.videolan.libvlc.Media: a media item (at a location) with the tracks a
// demuxer would report (given here, or registered per location in streams, since nothing is decoded).
package org.videolan.libvlc;

public class Media {
    public static class Track {
        public final int id;
        public final String name;

        public Track(int id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    public static class VideoTrack extends Track {
        public final int width;
        public final int height;

        public VideoTrack(int id, String name, int width, int height) {
            super(id, name);
            this.width = width;
            this.height = height;
        }
    }

    public static class AudioTrack extends Track {
        public AudioTrack(int id, String name) {
            super(id, name);
        }
    }

    public static class SubtitleTrack extends Track {
        public SubtitleTrack(int id, String name) {
            super(id, name);
        }
    }

    // What the stream at a location holds (tests and the start play the part of the stream).
    public static final java.util.HashMap<String, Track[]> streams = new java.util.HashMap<>();
    public static final java.util.HashMap<String, Long> lengths = new java.util.HashMap<>();
    final Track[] tracks;
    public String location;

    public Media(Track... tracks) {
        this.tracks = tracks;
    }

    // A media at a location, with the tracks and length its stream holds.
    public Media(String location) {
        // A location not registered in streams gives a media with no tracks, whereas LibVLC would
        // parse the stream itself to find them.
        this(streams.getOrDefault(location, new Track[0]));
        this.location = location;
    }
}
