package com.jalvodor.playmyiptvpro.view;

import unnamed.ee;

public class SettingsActivity extends ee {
}
