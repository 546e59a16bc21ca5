package com.jalvodor.playmyiptvpro.view;

import android.content.BroadcastReceiver;
import android.os.Bundle;
import android.widget.TextView;

import com.jalvodor.playmyiptvpro.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

import unnamed.VideoFragment;
import unnamed.ee;
import unnamed.kp;

/** The player screen: hosts VideoFragment (which puts the player fragment into its video frame). */
public class VideoPlayerActivity extends ee {
    public static TextView clockView;
    public static final DateFormat clockFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
    public static BroadcastReceiver clockReceiver;
    public static VideoPlayerActivity current;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        current = this;
        setContentView(R.layout.activity_video_player);
        if (savedInstanceState == null) {
            kp transaction = new kp(new androidx.fragment.app.FragmentManager(getFragmentManager()));
            transaction.e(R.id.videoPlayerContainer, new VideoFragment(), null, 2);
            transaction.d(false);
        }
    }

    @Override
    protected void onDestroy() {
        if (clockReceiver != null) {
            unregisterReceiver(clockReceiver);
            clockReceiver = null;
        }
        super.onDestroy();
    }
}
