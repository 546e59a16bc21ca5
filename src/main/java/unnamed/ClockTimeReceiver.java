/*
 * Updates the player's static clock view each time the system sends its minute tick, using the
 * shared clockFormat.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jalvodor.playmyiptvpro.view.VideoPlayerActivity;

import java.util.Date;

/** TIME_TICK: the on-screen clock shows the new minute. */
public class ClockTimeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // The view is static and stays unset while no player screen has set it, so a tick then
        // does nothing.
        if (VideoPlayerActivity.clockView != null) {
            VideoPlayerActivity.clockView.setText(VideoPlayerActivity.clockFormat.format(new Date()));
        }
    }
}
