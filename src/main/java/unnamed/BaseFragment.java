/*
 * An abstract fragment that declares the player operations the screen calls without knowing which
 * engine plays. Every playback method is left to the subclasses, and only hostActivity and
 * streamTitle are held here.
 */
package unnamed;

/** The player fragments' common API: PlayerFragment (ExoPlayer) and SecondaryPlayerFragment (LibVLC). */
public abstract class BaseFragment extends androidx.fragment.app.Fragment {
    // the hosting activity
    public AppCompatActivity hostActivity;
    public String streamTitle;

    public abstract void playMedia(Category item);

    public abstract void clearSurface();

    public abstract void stopPlayback();

    public abstract void stopPlayer();

    public abstract void cycleResizeMode();

    public abstract void selectAudioTrack(String selection);

    public abstract void selectSubtitleTrack(String selection);

    public abstract void selectVideoSize(String selection);

    public abstract void pausePlayback();

    public abstract void resumePlayback();

    /**
     * ButtonClickListener adds 10,000 to this value or subtracts it for a seek, then passes the
     * result to seekTo.
     */
    public abstract float getCurrentPositionFloat();

    public abstract long getRemainingDuration();

    public abstract void seekTo(float position);
}
