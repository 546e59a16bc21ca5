package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/** Device identity hashes sent to portals, and the storage-access check. */
public final class Hashing {
    static String hex(String algorithm, String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8))) {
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
        return context.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }
}
