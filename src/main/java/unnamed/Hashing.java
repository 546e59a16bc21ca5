/*
 * Static helpers shared across screens: hex digests for device identity, the storage permission
 * check, and the app's dialogs. The dialogs report back through DialogListener; cancels go through
 * cancelled and reach only listeners that also implement ActionListener. Two static fields,
 * loading and chooser, remember the single open loading dialog and file chooser, so hideLoading
 * and dismissDialogs can close them from anywhere. Everything touching views must run on the UI
 * thread.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/** Device identity hashes sent to portals, and the storage-access check. */
public final class Hashing {
    /**
     * Digests the UTF-8 bytes of text and writes each byte as two lowercase hex digits, so a
     * 16-byte MD5 gives 32 characters. An unknown algorithm becomes an IllegalStateException, and
     * null text throws.
     */
    static String hex(String algorithm, String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8))) {
                // %02x keeps the leading zero, so byte 0x0a gives "0a" rather than "a".
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Serial number source: the MD5 of the text as 32 hex digits. */
    public static String serialHash(String text) {
        return hex("MD5", text);
    }

    /** Device id: the SHA-256 of the text as 64 hex digits. */
    public static String deviceHash(String text) {
        return hex("SHA-256", text);
    }

    /** Whether the app may read shared storage. */
    public static boolean hasAccess(Context context) {
        // Checks only READ_EXTERNAL_STORAGE; a denied permission returns false without asking the
        // user.
        return context.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    // ---- the player's dialogs and media extension lists

    public static final java.util.List<String> audioExtensions = java.util.Arrays.asList("mp3", "aac", "m4a", "ogg", "oga", "opus", "flac", "wav", "wma", "ac3");
    /**
     * Arrays.asList gives fixed-size lists of lowercase extensions without dots; adding to or
     * removing from them throws.
     */
    public static final java.util.List<String> videoExtensions = java.util.Arrays.asList("mp4", "mkv", "avi", "mov", "wmv", "flv", "webm", "m4v", "mpg", "mpeg", "ts", "3gp");
    public static final java.util.List<String> imageExtensions = java.util.Arrays.asList("jpg", "jpeg", "png", "gif", "bmp", "webp");
    static android.app.Dialog loading;

    public static void showLoading(android.app.Activity activity, String title, String message) {
        // Closes any earlier loading dialog first, so at most one is tracked.
        hideLoading();
        android.app.ProgressDialog dialog = new android.app.ProgressDialog(activity);
        dialog.setTitle(title);
        dialog.setMessage(message);
        // The dialog cannot be cancelled by the user; only hideLoading closes it.
        dialog.setCancelable(false);
        dialog.show();
        loading = dialog;
    }

    public static void hideLoading() {
        if (loading != null && loading.isShowing())
            loading.dismiss();
        // Cleared even when the dialog was already hidden, so a second call does nothing.
        loading = null;
    }

    public static void showAlert(Context activity, String title, String message, String details) {
        // Details, when given, go on a new line under the message; the OK button only closes the
        // dialog.
        new android.app.AlertDialog.Builder(activity).setTitle(title)
                .setMessage(details == null ? message : message + "\n" + details)
                .setPositiveButton(android.R.string.ok, null).show();
    }

    /** Yes tells the listener onDialogClosed(action); no or cancel tells an ActionListener onAction(action). */
    public static void showQuestion(android.app.Activity activity, String title, String message, DialogListener listener, DialogAction action) {
        // A listener that is not also an ActionListener hears nothing when the user says no or
        // cancels.
        new android.app.AlertDialog.Builder(activity).setTitle(title).setMessage(message)
                .setPositiveButton(android.R.string.yes, (d, w) -> listener.onDialogClosed(action))
                .setNegativeButton(android.R.string.no, (d, w) -> cancelled(listener, action))
                .setOnCancelListener(d -> cancelled(listener, action)).show();
    }

    /** Text entry (masked for passwords): OK gives the text to onDialogResult, cancel goes to onAction. */
    public static void showPasswordDialog(android.app.Activity activity, String title, String hint, boolean masked, DialogListener listener, String initial, DialogAction action, int maxLength) {
        android.widget.EditText input = new android.widget.EditText(activity);
        input.setHint(hint);
        input.setText(initial);
        // The length filter caps what can be typed, for example 10 characters for the unlock
        // password.
        input.setFilters(new android.text.InputFilter[]{new android.text.InputFilter.LengthFilter(maxLength)});
        // Masking changes only the input type; the text passed back is the plain entry.
        if (masked)
            input.setInputType(android.text.InputType.TYPE_CLASS_TEXT | android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD);
        new android.app.AlertDialog.Builder(activity).setTitle(title).setView(input)
                .setPositiveButton(android.R.string.ok, (d, w) -> listener.onDialogResult(input.getText().toString(), action))
                .setNegativeButton(android.R.string.cancel, (d, w) -> cancelled(listener, action))
                .setOnCancelListener(d -> cancelled(listener, action)).show();
    }

    /**
     * The cancel paths of both dialogs meet here; onAction runs only for ActionListener
     * implementers.
     */
    static void cancelled(Object listener, DialogAction action) {
        if (listener instanceof ActionListener)
            ((ActionListener) listener).onAction(action);
    }

    /** The stored guide channels to map the channel to; the pick is sent as a RefreshRequest. */
    public static void showEpgSelectDialog(android.app.Activity activity, java.util.ArrayList sources, com.jalvodor.playmyiptvpro.business.models.Profile profile, Object epgId, ResultListener listener, Object channel) {
        // Each source must be an EpgData. The labels follow the list order, so which indexes both
        // keys and sources.
        String[] keys = new String[sources.size()];
        for (int i = 0; i < keys.length; i++)
            keys[i] = ((EpgData) sources.get(i)).key;
        new android.app.AlertDialog.Builder(activity).setItems(keys, (d, which) -> {
            // The chosen key goes out as refresh.action for the channel, which must be a Category,
            // and the answer goes to listener.
            HttpRequest request = new HttpRequest(13);
            request.callback = listener;
            RefreshRequest refresh = new RefreshRequest();
            refresh.profile = profile;
            refresh.category = (Category) channel;
            refresh.action = keys[which];
            request.execute(activity, refresh);
        }).show();
    }

    // ---- the screens' helpers (SubGroupActivity, GroupClickListener, EpgClickListener)

    /** Where the app's file chooser starts. */
    public static String startPath = android.os.Environment.getExternalStorageDirectory().getPath();
    /**
     * The file chooser that is currently open, or null; dismissDialogs closes it.
     */
    static android.app.Dialog chooser;

    /** A colour resource as a colour value. */
    public static int resolveColor(Context context, int colorRes) {
        // Uses the context's theme, so themed colour resources resolve as the screen shows them.
        return context.getResources().getColor(colorRes, context.getTheme());
    }

    /** Full screen (immersive sticky), as the screens set it. */
    public static void prepareScreen(android.app.Activity activity) {
        // FocusDelayRunnable calls this again after the window settles.
        activity.getWindow().getDecorView().setSystemUiVisibility(5894);
    }

    /** Closes the loading dialog and the file chooser. */
    public static void dismissDialogs() {
        hideLoading();
        // The file chooser is closed too, and both fields are left null.
        if (chooser != null && chooser.isShowing())
            chooser.dismiss();
        chooser = null;
    }

    public static void requestPermission(android.app.Activity activity, int requestCode) {
        // The answer arrives in the activity's onRequestPermissionsResult with the same
        // requestCode.
        activity.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, requestCode);
    }

    /** The app's file chooser: folders open in place, a file goes to onDialogResult(path, action). */
    public static void showFileChooser(android.app.Activity activity, boolean folders, boolean multiple, String startDir, Object filter, ActivityResultLauncher launcher, DialogAction action, DialogListener listener) {
        // Lists startDir: the parent, when there is one, comes first as "..", then the entries in
        // the order listFiles returns them.
        java.io.File dir = new java.io.File(startDir);
        java.io.File[] found = dir.listFiles();
        java.util.ArrayList<java.io.File> files = new java.util.ArrayList<>();
        if (dir.getParentFile() != null)
            files.add(dir.getParentFile());
        // listFiles gives null for an unreadable or missing folder, which leaves only the ".."
        // row.
        if (found != null)
            files.addAll(java.util.Arrays.asList(found));
        String[] names = new String[files.size()];
        for (int i = 0; i < names.length; i++)
            names[i] = i == 0 && dir.getParentFile() != null ? ".." : files.get(i).getName();
        // Kept in chooser so dismissDialogs can close it; each folder step builds a fresh dialog.
        chooser = new android.app.AlertDialog.Builder(activity).setTitle(dir.getPath()).setItems(names, (d, which) -> {
            java.io.File picked = files.get(which);
            // When folders is true, a folder tap is returned as the pick instead of being opened.
            if (picked.isDirectory() && !folders) {
                // Moving into a folder also updates startPath, so the next chooser opens where
                // this one left off.
                startPath = picked.getPath();
                showFileChooser(activity, folders, multiple, startPath, filter, launcher, action, listener);
            } else {
                listener.onDialogResult(picked.getPath(), action);
            }
        }).show();
    }
}
