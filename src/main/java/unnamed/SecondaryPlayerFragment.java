package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.jalvodor.playmyiptvpro.R;

import org.videolan.libvlc.Media;
import org.videolan.libvlc.MediaPlayer;

/**
 * The LibVLC player (settings player type 2): plays the item through the LibVLC MediaPlayer and
 * asks it for the stream's size and tracks (PlayerTracksRequest), which the overlay then offers.
 */
public class SecondaryPlayerFragment extends BaseFragment implements ResultListener {
    public MediaPlayer player;

    @Override
    public View I(LayoutInflater inflater, ViewGroup container) {
        hostActivity = p();
        streamTitle = VideoFragment.currentStreamTitle;
        player = new MediaPlayer();
        return new FrameLayout(inflater.getContext());
    }

    @Override
    public void playMedia(Category item) {
        player.setMedia(new Media(item.url));
        if (item.url != null && !item.url.isEmpty()) {
            player.play();
            PlayerTracksRequest tracks = new PlayerTracksRequest();
            tracks.player = player;
            HttpRequest request = new HttpRequest(13);
            request.callback = this;
            request.execute(hostActivity, tracks);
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
        player.stop();
    }

    @Override
    public void stopPlayback() {
        player.stop();
    }

    @Override
    public void stopPlayer() {
        player.setMedia(null);
    }

    // The modes LibVLC has of PlayerFragment's: 0 best fit, 1 fill, any other zoom (stored -1, so
    // the next tap wraps to 0); the mode's name shows as a toast.
    @Override
    public void cycleResizeMode() {
        int index = ++VideoFragment.currentAspect;
        if (index > 1) {
            VideoFragment.currentAspect = -1;
        }
        player.setVideoScale(index == 0 ? MediaPlayer.ScaleType.SURFACE_BEST_FIT
                : index == 1 ? MediaPlayer.ScaleType.SURFACE_FILL : MediaPlayer.ScaleType.SURFACE_FIT_SCREEN);
        Toast.makeText(hostActivity, index == 0 ? R.string.best_fit : index == 1 ? R.string.fill : R.string.zoom, Toast.LENGTH_SHORT).show();
    }

    // Entries read "id -- name"; the localized disable entry (no id) is track -1.
    static int trackId(String selection) {
        String id = selection.split(" -- ")[0].trim();
        return id.matches("-?\\d+") ? Integer.parseInt(id) : -1;
    }

    @Override
    public void selectAudioTrack(String selection) {
        player.setAudioTrack(trackId(selection));
    }

    @Override
    public void selectSubtitleTrack(String selection) {
        player.setSpuTrack(trackId(selection));
    }

    @Override
    public void selectVideoSize(String selection) {
        player.setVideoTrack(trackId(selection));
    }

    @Override
    public void pausePlayback() {
        player.pause();
    }

    @Override
    public void resumePlayback() {
        player.play();
    }

    @Override
    public float getCurrentPositionFloat() {
        return player.getTime();
    }

    // As PlayerFragment: what is left, only for items over 5 minutes.
    @Override
    public long getRemainingDuration() {
        return player.getLength() > 300000L ? player.getLength() - player.getTime() : 0L;
    }

    @Override
    public void seekTo(float position) {
        if (position < player.getLength()) {
            player.setTime((long) position);
        }
    }
}
