/*
 * Runs one overlay action per click, chosen by the kind fixed at construction. Every action works
 * through VideoFragment's static fields and methods, and kinds 0, 3, 4, 7 and 8 also use the
 * current playerFragment, so it must be set before those buttons are tapped. Kind 2 instead sends
 * HTTP request 13 with VideoFragment.instance as its callback.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.jalvodor.playmyiptvpro.R;

/**
 * The player overlay buttons: 0 screen fit, 1 EPG panel, 2 Load More (the whole guide), 3 play,
 * 4 pause, 5 previous, 6 next, 7 forward, 8 rewind, 9 tap on the video, 10 tap on the image.
 */
public class ButtonClickListener implements View.OnClickListener {
    /**
     * The step for forward and rewind, added to or subtracted from getCurrentPositionFloat().
     */
    public static final float SEEK_STEP_MS = 10000f;
    public final int kind;

    public ButtonClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        BaseFragment player = VideoFragment.playerFragment;
        switch (kind) {
            case 0:
                player.cycleResizeMode();
                break;
            case 1:
                // keeps the info panel open while the guide is read
                View info = VideoFragment.activity.findViewById(R.id.channelInfo);
                // Removing the pending hide first restarts the 15-second timer instead of queuing
                // a second run.
                info.removeCallbacks(VideoFragment.hideInfoTask);
                info.postDelayed(VideoFragment.hideInfoTask, 15000);
                break;
            case 2: {
                // Hides the Load More button before sending the request, so it cannot be tapped
                // again on this view.
                view.setVisibility(View.GONE);
                HttpRequest request = new HttpRequest(13);
                request.callback = VideoFragment.instance;
                MacPlaylistRequest guide = new MacPlaylistRequest();
                guide.profile = AppState.currentProfile;
                // The guide is fetched for the channel at currentIndex in channelList.
                guide.item = (Category) VideoFragment.channelList.get(VideoFragment.currentIndex);
                guide.withDates = true;
                request.execute(VideoFragment.activity, guide);
                break;
            }
            case 3:
                player.resumePlayback();
                VideoFragment.playButton.setVisibility(View.GONE);
                VideoFragment.pauseButton.setVisibility(View.VISIBLE);
                break;
            case 4:
                player.pausePlayback();
                VideoFragment.pauseButton.setVisibility(View.GONE);
                VideoFragment.playButton.setVisibility(View.VISIBLE);
                break;
            case 5:
                VideoFragment.playPreviousChannel();
                break;
            case 6:
                VideoFragment.playNextChannel();
                break;
            case 7:
                // Example: from 42,000, a forward tap seeks to 52,000.
                player.seekTo(player.getCurrentPositionFloat() + SEEK_STEP_MS);
                break;
            case 8:
                // Clamped at 0: from 4,000, a rewind seeks to 0, not to -6,000.
                player.seekTo(Math.max(0f, player.getCurrentPositionFloat() - SEEK_STEP_MS));
                break;
            case 9:
                // The order matters: an open play list is closed first, otherwise visible controls
                // are hidden, and only when neither shows are the controls brought up.
                if (VideoFragment.activity.findViewById(R.id.play_list).getVisibility() == View.VISIBLE) {
                    VideoFragment.hidePlayList();
                } else if (VideoFragment.activity.findViewById(R.id.playerController).getVisibility() == View.VISIBLE) {
                    VideoFragment.hideControls();
                    VideoFragment.controlsVisible = false;
                } else {
                    VideoFragment.showControls(true);
                }
                break;
            case 10: {
                // zoom steps 1, 1.5, 2, 2.5, 3, then back to 1
                VideoFragment.imageZoom = VideoFragment.imageZoom >= 3f ? 1f : VideoFragment.imageZoom + 0.5f;
                ImageView image = (ImageView) view;
                // Both axes get the same factor, and the factor is also copied into imageScaleX
                // and imageScaleY.
                image.setScaleX(VideoFragment.imageZoom);
                image.setScaleY(VideoFragment.imageZoom);
                VideoFragment.imageScaleX = VideoFragment.imageZoom;
                VideoFragment.imageScaleY = VideoFragment.imageZoom;
                break;
            }
        }
    }
}
