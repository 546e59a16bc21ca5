/*
 * Builds a Profile from the form, writes it through a new ApiClient and, on success, clears the
 * loaded content and hands over to GroupActivity, which then loads from the saved profile. On a
 * store error an alert is shown and the form stays open with its input. The spinner's items are
 * the ProfileType constants themselves, so the selected item casts straight to the enum.
 */
package com.jalvodor.playmyiptvpro.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.jalvodor.playmyiptvpro.R;
import com.jalvodor.playmyiptvpro.business.models.Profile;
import com.jalvodor.playmyiptvpro.business.models.enums.ProfileType;

import unnamed.ApiClient;
import unnamed.AppCompatActivity;
import unnamed.AppState;
import unnamed.Hashing;
import unnamed.TaskRunnable;

/** Asks for a profile's kind, name, URL, MAC or user and password, saves it and returns to the start. */
public class CreateProfileActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_profile);
        Spinner type = findViewById(R.id.profile_type);
        type.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, ProfileType.values()));
        findViewById(R.id.profile_save).setOnClickListener(v -> save());
    }

    void save() {
        Profile profile = new Profile();
        // Every new profile gets Id 1, so each save passes the same id to saveProfile.
        profile.Id = 1;
        profile.Type = (ProfileType) ((Spinner) findViewById(R.id.profile_type)).getSelectedItem();
        profile.Name = text(R.id.profile_name);
        profile.Url = text(R.id.profile_url);
        profile.Mac = text(R.id.profile_mac);
        profile.User = text(R.id.profile_user);
        profile.Pass = text(R.id.profile_pass);
        try {
            ApiClient store = new ApiClient(this, 2);
            store.saveProfile(profile);
            store.close();
        } catch (Exception e) {
            Hashing.showAlert(this, getString(R.string.warning), getString(R.string.unknown_error), e.toString());
            return;
        }
        // The start loads the new profile's content.
        AppState.contentGroups = null;
        // finish takes this form off the back stack, so pressing back in GroupActivity does not
        // return here.
        startActivity(new Intent(this, GroupActivity.class));
        finish();
    }

    String text(int id) {
        // Each field is trimmed, so a field left blank or holding only spaces is saved as an empty
        // string, never null.
        return ((EditText) findViewById(id)).getText().toString().trim();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Full screen (immersive sticky) again once the window has settled.
        if (hasFocus) {
            new Handler().postDelayed(new TaskRunnable(9, this), 500);
        }
    }
}
