/*
 * Sets up the player screen. onCreate records the activity in a static field, inflates the layout
 * and, on a fresh start only, adds a VideoFragment to the container. onDestroy unregisters the
 * shared clock receiver if one was registered.
 */
package com.jalvodor.playmyiptvpro.view;

import android.content.BroadcastReceiver;
import android.os.Bundle;
import android.widget.TextView;

import com.jalvodor.playmyiptvpro.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

import unnamed.AppCompatActivity;
import unnamed.BackStackRecord;
import unnamed.VideoFragment;

/** The player screen: hosts VideoFragment (which puts the player fragment into its video frame). */
public class VideoPlayerActivity extends AppCompatActivity {
    public static TextView clockView;
    /**
     * Formats the clock as 24-hour hours and minutes, such as 14:05, in the device's default
     * locale.
     */
    public static final DateFormat clockFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
    public static BroadcastReceiver clockReceiver;
    public static VideoPlayerActivity current;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        current = this;
        setContentView(R.layout.activity_video_player);
        // Skipped when state is restored, since the fragment manager then brings back the fragment
        // it already held; adding again would stack a second one.
        if (savedInstanceState == null) {
            BackStackRecord transaction = new BackStackRecord(getSupportFragmentManager());
            transaction.doAddOp(R.id.videoPlayerContainer, new VideoFragment(), null, 2);
            transaction.commitInternal(false);
        }
    }

    @Override
    protected void onDestroy() {
        if (clockReceiver != null) {
            unregisterReceiver(clockReceiver);
            // Cleared so a later onDestroy does not unregister the same receiver a second time.
            clockReceiver = null;
        }
        super.onDestroy();
    }
}
