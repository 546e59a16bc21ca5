/*
 * Loads in two steps: a ProfileRequest first, then a content request chosen by the profile's Type,
 * and both answers arrive in onResult. AppState.contentGroups serves as the loaded flag, so once
 * it is set a later launch skips loading and only draws the buttons. The loading indicator shown
 * in onCreate is hidden on every ending: no profile, a failed load, or the buttons drawn.
 */
package com.jalvodor.playmyiptvpro.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.LinearLayout;

import com.jalvodor.playmyiptvpro.R;
import com.jalvodor.playmyiptvpro.business.models.Profile;
import com.jalvodor.playmyiptvpro.business.models.enums.ProfileType;

import java.util.ArrayList;

import unnamed.AppCompatActivity;
import unnamed.AppState;
import unnamed.CategoriesResult;
import unnamed.CategoryGroup;
import unnamed.FileRequest;
import unnamed.GroupClickListener;
import unnamed.Hashing;
import unnamed.HomeResult;
import unnamed.HttpRequest;
import unnamed.PlaylistRequest;
import unnamed.ProfileRequest;
import unnamed.ProfileResult;
import unnamed.ResultListener;
import unnamed.SeriesInfoRequest;
import unnamed.TaskRunnable;
import unnamed.UrlRequest;

/**
 * The start and the groups screen. With no content loaded it loads the saved profile, puts the
 * saved settings in force and loads that profile's content, then shows one button per content
 * group (GroupClickListener 3..6). With no saved profile it opens CreateProfileActivity.
 */
public class GroupActivity extends AppCompatActivity implements ResultListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group);
        // Null here means nothing is loaded yet, or CreateProfileActivity cleared it after saving
        // a new profile.
        if (AppState.contentGroups == null) {
            Hashing.showLoading(this, getString(R.string.loading), getString(R.string.loading));
            send(new ProfileRequest());
        } else {
            showGroups();
        }
    }

    void send(Object request) {
        HttpRequest command = new HttpRequest(13);
        command.callback = this;
        command.execute(this, request);
    }

    @Override
    public void onResult(Object result) {
        if (result instanceof ProfileResult) {
            Profile profile = ((ProfileResult) result).profile;
            // With no saved profile the loader is hidden first, then this screen is replaced by
            // the profile form.
            if (profile == null) {
                Hashing.hideLoading();
                startActivity(new Intent(this, CreateProfileActivity.class));
                finish();
                return;
            }
            // Shared state is set before the content request, so later screens find the current
            // profile and the last channel.
            AppState.currentProfile = profile;
            AppState.lastChannel = ((ProfileResult) result).lastChannel;
            ((ProfileResult) result).settings.apply();
            // Mac gets PlaylistRequest, XtreamCodesApi gets SeriesInfoRequest, M3uFile gets
            // FileRequest, and every other kind, M3uUrl and VideoOrAudioUrl alike, gets
            // UrlRequest.
            Object request;
            if (profile.Type == ProfileType.Mac) {
                PlaylistRequest r = new PlaylistRequest();
                r.profile = profile;
                request = r;
            } else if (profile.Type == ProfileType.XtreamCodesApi) {
                SeriesInfoRequest r = new SeriesInfoRequest();
                r.profile = profile;
                request = r;
            } else if (profile.Type == ProfileType.M3uFile) {
                FileRequest r = new FileRequest();
                r.profile = profile;
                request = r;
            } else {
                UrlRequest r = new UrlRequest();
                r.profile = profile;
                request = r;
            }
            send(request);
            return;
        }
        // A result of any other type keeps status 0 and a null message, so it ends in the alert
        // branch.
        int status = 0;
        String message = null;
        ArrayList groups = null;
        if (result instanceof HomeResult) {
            status = ((HomeResult) result).status;
            message = ((HomeResult) result).message;
            groups = ((HomeResult) result).categories;
        } else if (result instanceof CategoriesResult) {
            status = ((CategoriesResult) result).status;
            message = ((CategoriesResult) result).message;
            groups = ((CategoriesResult) result).groups;
        }
        Hashing.hideLoading();
        if (status == 1) {
            // The groups are copied into a new list, which becomes the loaded flag checked in
            // onCreate.
            AppState.contentGroups = new ArrayList<CategoryGroup>(groups);
            showGroups();
        } else {
            Hashing.showAlert(this, getString(R.string.warning), getString(R.string.unknown_error), message);
        }
    }

    /** One button per content group: TV, movies, series, radio (GroupClickListener indices 3 to 6). */
    void showGroups() {
        // Also called from onCreate when content is already loaded, where no loader was shown.
        Hashing.hideLoading();
        int[] titles = {R.string.tv, R.string.vod, R.string.series, R.string.radios};
        LinearLayout box = findViewById(R.id.group_buttons);
        // Cleared first, so drawing the buttons again never duplicates them.
        box.removeAllViews();
        // At most four buttons, fewer when fewer groups are loaded; for example 3 groups give TV,
        // movies and series with indices 3, 4 and 5.
        for (int i = 0; i < titles.length && i < AppState.contentGroups.size(); i++) {
            Button button = new Button(this);
            button.setText(titles[i]);
            button.setOnClickListener(new GroupClickListener(this, i + 3));
            box.addView(button);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Full screen (immersive sticky) again once the window has settled.
        if (hasFocus) {
            new Handler().postDelayed(new TaskRunnable(22, this), 500);
        }
    }
}
