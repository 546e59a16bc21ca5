/*
 * Keeps to the base class's behaviour except on focus, when it posts TaskRunnable(29) on a new
 * Handler to run 500 ms later.
 */
package com.jalvodor.playmyiptvpro.view;

import android.os.Handler;

import unnamed.AppCompatActivity;
import unnamed.TaskRunnable;

public class PrivacyActivity extends AppCompatActivity {
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Full screen (immersive sticky) again once the window has settled.
        if (hasFocus) {
            new Handler().postDelayed(new TaskRunnable(29, this), 500);
        }
    }
}
