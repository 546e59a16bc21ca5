// Stands in for ExoPlayer's AudioFocusManager.
package unnamed;

public class AudioFocusManager {
    public Object c;

    // abandonAudioFocusIfHeld
    public void a() {
    }

    // updateAudioFocus: no audio device here, so focus is granted while playback is wanted
    public int c(int playbackState, boolean playWhenReady) {
        return playWhenReady ? 1 : -1;
    }
}
