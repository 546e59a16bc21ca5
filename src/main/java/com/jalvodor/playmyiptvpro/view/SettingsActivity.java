/*
 * Reads PlayerSettings through an ApiClient into the form in onCreate. On save it copies every
 * control back into the object, writes it, applies it and closes the screen. If reading fails, an
 * alert is shown and the form is filled from the fresh PlayerSettings the field started with.
 * Spinner positions are stored as they are, except player type, which is stored one higher than
 * its position.
 */
package com.jalvodor.playmyiptvpro.view;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Switch;

import com.jalvodor.playmyiptvpro.R;

import unnamed.ApiClient;
import unnamed.AppCompatActivity;
import unnamed.Hashing;
import unnamed.PlayerSettings;

/**
 * The settings screen: parental control and its password, auto-resume, direct play, the player
 * settings, subtitle size and focus colour, saved in the store and put in force; from here the EPG
 * sources open.
 */
public class SettingsActivity extends AppCompatActivity {
    /**
     * Replaced by the stored settings in onCreate; save changes this same object before writing
     * it.
     */
    PlayerSettings settings = new PlayerSettings();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Hashing.hideLoading();
        setContentView(R.layout.activity_settings);
        findViewById(R.id.settings_epg_sources).setOnClickListener(v -> startActivity(new Intent(this, ExternalEpgActivity.class)));
        findViewById(R.id.settings_save).setOnClickListener(v -> save());
        try {
            ApiClient store = new ApiClient(this, 1);
            // If getSettings throws, the field keeps the fresh PlayerSettings it was created with.
            settings = store.getSettings().settings;
            store.close();
        } catch (Exception e) {
            Hashing.showAlert(this, getString(R.string.warning), getString(R.string.unknown_error), e.toString());
        }
        ((Switch) findViewById(R.id.settings_parental_control)).setChecked(settings.parentalControl);
        ((EditText) findViewById(R.id.settings_parental_password)).setText(settings.parentalPassword);
        ((Switch) findViewById(R.id.settings_auto_resume)).setChecked(settings.autoResume);
        ((Switch) findViewById(R.id.settings_direct_play)).setChecked(settings.allowDirectPlay);
        ((Spinner) findViewById(R.id.settings_player_type)).setSelection(settings.playerType - 1);
        ((Spinner) findViewById(R.id.settings_resize_mode)).setSelection(settings.aspectRatio);
        ((Switch) findViewById(R.id.settings_show_clock)).setChecked(settings.showClock);
        ((Spinner) findViewById(R.id.settings_clock_size)).setSelection(settings.clockSize.ordinal());
        ((Spinner) findViewById(R.id.settings_subtitle_size)).setSelection(settings.subtitleSize);
        ((Spinner) findViewById(R.id.settings_focus_color)).setSelection(settings.focusColor);
    }

    void save() {
        settings.parentalControl = checked(R.id.settings_parental_control);
        // The password is kept untrimmed, unlike the fields in CreateProfileActivity.
        settings.parentalPassword = ((EditText) findViewById(R.id.settings_parental_password)).getText().toString();
        settings.autoResume = checked(R.id.settings_auto_resume);
        settings.allowDirectPlay = checked(R.id.settings_direct_play);
        // Positions start at 0 and playerType at 1: position 0 is saved as 1, which matches the
        // minus 1 applied when loading.
        settings.playerType = chosen(R.id.settings_player_type) + 1;
        settings.aspectRatio = chosen(R.id.settings_resize_mode);
        settings.showClock = checked(R.id.settings_show_clock);
        // The spinner position is used as the ClockSize ordinal, so its entries must follow the
        // enum's order.
        settings.clockSize = PlayerSettings.ClockSize.values()[chosen(R.id.settings_clock_size)];
        settings.subtitleSize = chosen(R.id.settings_subtitle_size);
        settings.focusColor = chosen(R.id.settings_focus_color);
        // On a failed write the alert is shown and the screen stays open; settings already holds
        // the form values but is not applied.
        try {
            ApiClient store = new ApiClient(this, 2);
            store.saveSettings(settings);
            store.close();
        } catch (Exception e) {
            Hashing.showAlert(this, getString(R.string.warning), getString(R.string.unknown_error), e.toString());
            return;
        }
        // Applied only after a successful write, so settings that failed to save are never put in
        // force.
        settings.apply();
        finish();
    }

    boolean checked(int id) {
        return ((Switch) findViewById(id)).isChecked();
    }

    int chosen(int id) {
        return ((Spinner) findViewById(id)).getSelectedItemPosition();
    }
}
