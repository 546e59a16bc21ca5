/*
 * Moves the screen from the player controls to the channel list. The auto-hide task is removed
 * first so that a pending hide does not fire afterwards. The controls are then hidden and marked
 * as hidden, and the play_list view is shown with focus on the channel list.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import com.jalvodor.playmyiptvpro.R;

/** Kind 11, the playlist button: hides the controller and opens the channel side list. */
public class ViewClickListener implements View.OnClickListener {
    public final int kind;
    public final LinearLayout controller;

    public ViewClickListener(int kind, LinearLayout controller) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public void onClick(View view) {
        controller.removeCallbacks(VideoFragment.hideControlsTask);
        VideoFragment.hideControls();
        VideoFragment.controlsVisible = false;
        VideoFragment.activity.findViewById(R.id.play_list).setVisibility(View.VISIBLE);
        VideoFragment.activity.findViewById(R.id.videoFragmentChannelList).requestFocus();
    }
}
