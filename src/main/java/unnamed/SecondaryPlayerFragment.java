package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.videolan.libvlc.Media;
import org.videolan.libvlc.MediaPlayer;


/**
 * The LibVLC player (settings player type 2): plays the item through the LibVLC MediaPlayer and
 * asks it for the stream's size and tracks (PlayerTracksRequest), which the overlay then offers.
 */
public class SecondaryPlayerFragment extends BaseFragment implements ResultListener {
    public MediaPlayer player;
    public Category item;
    public boolean playing;

    @Override
    public View I(LayoutInflater inflater, ViewGroup container) {
        fragmentView = p();
        streamTitle = VideoFragment.currentStreamTitle;
        player = new MediaPlayer();
        return new FrameLayout(inflater.getContext());
    }

    @Override
    public void playMedia(Category item) {
        this.item = item;
        player.setMedia(new Media());
        playing = item.url != null && !item.url.isEmpty();
        if (playing) {
            PlayerTracksRequest tracks = new PlayerTracksRequest();
            tracks.player = player;
            HttpRequest request = new HttpRequest(13);
            request.callback = this;
            request.execute(fragmentView, tracks);
        }
    }

    @Override
    public void onResult(Object result) {
        if (result instanceof VideoTracksResult && B()) {
            VideoTracksResult tracks = (VideoTracksResult) result;
            VideoFragment.setupTrackButtons(tracks.videoTracks, tracks.audioTracks, tracks.subtitleTracks);
            VideoFragment.showStreamSize(tracks.resolution);
        }
    }

    @Override
    public void clearSurface() {
        playing = false;
    }

    @Override
    public void stopPlayback() {
        playing = false;
    }

    @Override
    public void stopPlayer() {
        playing = false;
        player.setMedia(null);
    }

    @Override
    public void cycleResizeMode() {
        VideoFragment.currentAspect = VideoFragment.currentAspect >= 4 ? 0 : VideoFragment.currentAspect + 1;
    }

    @Override
    public void selectAudioTrack(String selection) {
    }

    @Override
    public void selectSubtitleTrack(String selection) {
    }

    @Override
    public void selectVideoSize(String selection) {
    }

    @Override
    public void pausePlayback() {
        playing = false;
    }

    @Override
    public void resumePlayback() {
        playing = item != null;
    }

    // The LibVLC stand-in reports no clock, so no position is saved for this player.
    @Override
    public float getCurrentPositionFloat() {
        return 0f;
    }

    @Override
    public long getRemainingDuration() {
        return 0L;
    }

    @Override
    public void seekTo(float position) {
    }
}
