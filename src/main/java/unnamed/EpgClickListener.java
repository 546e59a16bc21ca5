/*
 * Handles clicks for the EPG source list and for an item screen, choosing the work by action.
 * Delete and update ask a yes/no question. Edit reopens a remote source's address for editing or
 * picks a new file for a local one. The default opens the category's trailer in an external app.
 * For the first three, the chosen entry is stored as the activity's selectedSource before any
 * dialog opens, and the activity itself is passed as the dialog handler with a DialogAction naming
 * the outcome.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import com.jalvodor.playmyiptvpro.R;
import com.jalvodor.playmyiptvpro.view.ExternalEpgActivity;
import com.jalvodor.playmyiptvpro.view.ItemActivity;

/**
 * One listener serves several buttons, and action decides the expected runtime types. Actions 0 to
 * 2 need an ExternalEpgActivity with an EPG source (a PlaylistEntry). Any other action needs an
 * ItemActivity with a Category. A mismatch throws ClassCastException.
 */
public final class EpgClickListener implements View.OnClickListener {
    public final int action;
    public final ComponentActivity target;
    public final Object data;

    public EpgClickListener(ComponentActivity target, Object data, int action) {
        this.action = action;
        this.target = target;
        this.data = data;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                ExternalEpgActivity deleteActivity = (ExternalEpgActivity)target;
                deleteActivity.selectedSource = (PlaylistEntry)data;
                Hashing.showQuestion(deleteActivity, deleteActivity.getString(R.string.delete), deleteActivity.getString(R.string.are_you_sure), deleteActivity, DialogAction.Delete);
                break;
            case 1:
                ExternalEpgActivity editActivity = (ExternalEpgActivity)target;
                PlaylistEntry epgSource = (PlaylistEntry)data;
                // The launcher is read once and reused by both file-picking paths below.
                ActivityResultLauncher launcher = editActivity.fileLauncher;
                editActivity.selectedSource = epgSource;
                // A remote source reopens the address input prefilled with its current url.
                if (!epgSource.local) {
                    Hashing.showPasswordDialog(editActivity, editActivity.getString(R.string.add_epg_url), editActivity.getString(R.string.http), false, editActivity, epgSource.url, DialogAction.Edit, 2000);
                } else if (Hashing.hasAccess(editActivity)) {
                    Hashing.showFileChooser(editActivity, false, false, Hashing.startPath, null, launcher, DialogAction.FileSelect, editActivity);
                } else if (editActivity.getPackageManager().hasSystemFeature("android.software.leanback") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    // On TV devices with API 30+ the file is picked through the system picker
                    Intent intent = new Intent("android.intent.action.GET_CONTENT");
                    intent.setType("*/*");
                    intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", false);
                    intent.addCategory("android.intent.category.OPENABLE");
                    try {
                        launcher.launch(intent);
                        break;
                    } catch (ActivityNotFoundException e) {
                        // Thrown when no installed app handles GET_CONTENT for openable files.
                        Hashing.showAlert(editActivity, editActivity.getString(R.string.warning), editActivity.getString(R.string.install_file_manager_app), null);
                    }
                } else {
                    // Without access and outside the TV/API 30 path, permission is requested
                    // instead of showing any chooser.
                    Hashing.requestPermission(editActivity, 44);
                }

                break;
            case 2:
                // No update runs here; the answer goes to the activity tagged
                // DialogAction.UpdateEpg.
                ExternalEpgActivity updateActivity = (ExternalEpgActivity)target;
                updateActivity.selectedSource = (PlaylistEntry)data;
                Hashing.showQuestion(updateActivity, updateActivity.getString(R.string.warning), updateActivity.getString(R.string.update_epg_from_this_source), updateActivity, DialogAction.UpdateEpg);
                break;
            default:
                ItemActivity itemActivity = (ItemActivity)target;
                Category category = (Category)data;
                String link = category.trailer;
                try {
                    // Both intents put a different table string in front of the raw trailer value;
                    // Uri.parse and either start can throw, and the outer catch shows an alert
                    // when neither address opens.
                    Intent viewIntent = new Intent("android.intent.action.VIEW", Uri.parse(Strings.StringTable.get(27) + link));
                    Intent fallbackIntent = new Intent("android.intent.action.VIEW", Uri.parse(Strings.StringTable.get(28) + link));
                    // Falls back to the second address when the first one cannot be opened
                    try {
                        itemActivity.startActivity(viewIntent);
                    } catch (Exception e) {
                        // Any exception from the first start, not just ActivityNotFoundException,
                        // triggers the fallback.
                        itemActivity.startActivity(fallbackIntent);
                    }
                } catch (Exception e) {
                    Hashing.showAlert(itemActivity, itemActivity.getString(R.string.warning), itemActivity.getString(R.string.not_supported_by_device), null);
                }

        }
    }
}
