/*
 * Returns the profile held in AppState's current profile and falls back to the profile info that
 * was shown before when no profile is loaded.
 */
package unnamed;

import android.app.Activity;

/** The profile whose account details the info panel shows. */
public final class ProfileStore {
    public static final ProfileStore instance = new ProfileStore();

    // The current profile, or what was shown before when none is loaded; never throws.
    public Object safeLoadProfileInfo(Activity activity, DialogAction action) {
        return AppState.currentProfile != null ? AppState.currentProfile : AppState.profileInfo;
    }
}
