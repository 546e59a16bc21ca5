// Stands in for ExoPlayer's AudioFocusManager (obfuscated ej).
package unnamed;

public class ej {
    public Object c;

    // abandonAudioFocusIfHeld
    public void a() {
    }

    // updateAudioFocus: no audio device here, so focus is granted while playback is wanted
    public int c(int playbackState, boolean playWhenReady) {
        return playWhenReady ? 1 : -1;
    }
}
