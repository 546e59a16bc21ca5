// Stands in for androidx.activity.result.ActivityResultLauncher<Intent>: starts the intent for a
// result; the answer comes back to the activity's onActivityResult with the launcher's code.
package unnamed;

import android.app.Activity;
import android.content.Intent;

public class ActivityResultLauncher {
    public final Activity activity;
    public final int requestCode;

    public ActivityResultLauncher(Activity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    public void launch(Intent intent) {
        activity.startActivityForResult(intent, requestCode);
    }
}
