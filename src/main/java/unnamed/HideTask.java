/*
 * A Runnable posted for a delayed auto-hide on the video screen; kind picks what it hides, and it
 * does nothing once VideoFragment.activity is null.
 */
package unnamed;

import android.view.View;

import com.jalvodor.playmyiptvpro.R;

/** Delayed auto-hide: 2 hides the controller, 3 the info panel. */
public class HideTask implements Runnable {
    public final int kind;

    public HideTask(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        // Returning early here means a run that arrives after the screen is gone touches no views.
        if (VideoFragment.activity == null) {
            return;
        }
        if (kind == 2) {
            VideoFragment.hideControls();
            // Cleared after hiding so the flag matches what is shown.
            VideoFragment.controlsVisible = false;
        } else if (kind == 3) {
            View info = VideoFragment.activity.findViewById(R.id.channelInfo);
            if (info != null) {
                info.setVisibility(View.GONE);
            }
        }
    }
}
