package com.jalvodor.playmyiptvpro.view;

import android.content.Intent;
import android.os.Bundle;

import com.jalvodor.playmyiptvpro.R;

import unnamed.Hashing;
import unnamed.ee;

/** The settings screen: from here the EPG sources open. */
public class SettingsActivity extends ee {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Hashing.hideLoading();
        setContentView(R.layout.activity_settings);
        findViewById(R.id.settings_epg_sources).setOnClickListener(v -> startActivity(new Intent(this, ExternalEpgActivity.class)));
    }
}
