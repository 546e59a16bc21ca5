/*
 * Takes track and error events for one PlayerFragment. Track lists go to VideoFragment's static
 * track buttons and size display, and error text goes to PlaybackStatus.
 */
package unnamed;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.jalvodor.playmyiptvpro.R;

import java.util.ArrayList;

/** The ExoPlayer listener of PlayerFragment: shows the stream's tracks and size, and errors. */
public class PlayerListener {
    public final PlayerFragment fragment;

    public PlayerListener(PlayerFragment fragment) {
        this.fragment = fragment;
    }

    public void onPlaybackStateChanged(int state) {
    }

    // Video entries read "label -- WxH"; the subtitle list starts with the localized "disable" entry.
    public void onTracksChanged(ArrayList<String> video, ArrayList<String> audio, ArrayList<String> text) {
        // Returns early when the fragment is not attached, since getString needs it attached.
        if (!fragment.isAdded()) {
            return;
        }
        ArrayList<String> subtitles = new ArrayList<>();
        // With no text tracks, the subtitle list stays empty and no disable entry is offered.
        if (!text.isEmpty()) {
            subtitles.add(fragment.getString(R.string.disable));
            subtitles.addAll(text);
        }
        VideoFragment.setupTrackButtons(new ArrayList<>(video), new ArrayList<>(audio), subtitles);
        if (!video.isEmpty()) {
            // Only the first video entry is used, and the text after its last " -- " is shown;
            // e.g. "HD -- 1920x1080" shows "1920x1080", while an entry without the separator is
            // shown whole.
            String[] parts = video.get(0).split(" -- ");
            VideoFragment.showStreamSize(parts[parts.length - 1]);
        }
    }

    public void onPlayerError(ExoPlaybackException error) {
        // Replaces any earlier status message with the error's text.
        PlaybackStatus.instance.setMessage(error.getMessage());
    }
}
