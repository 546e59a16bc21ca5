/*
 * Empties the app's cache directory recursively while keeping the directory itself.
 */
package unnamed;

/** The app cache: clear() empties the cache directory. */
public class BackupManager {
    final android.content.Context context;

    public BackupManager(android.content.Context context) {
        this.context = context;
    }

    public void clear() {
        delete(context.getCacheDir(), false);
    }

    /**
     * Children go before their parent, because File.delete fails on a non-empty directory;
     * listFiles is null for plain files, which ends the recursion.
     */
    static void delete(java.io.File f, boolean self) {
        java.io.File[] children = f.listFiles();
        if (children != null)
            for (java.io.File c : children)
                delete(c, true);
        if (self)
            f.delete();
    }
}
