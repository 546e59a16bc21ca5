// Stands in for Glide's signature.AndroidResourceSignature: night mode and app version.
package unnamed;

/**
 * Without equals and hashCode, two signatures match only when they are the same object, unlike
 * Glide's, which compares night mode and version.
 */
public class AndroidResourceSignature implements Key {
    public final int nightMode;
    public final Key applicationVersion;

    public AndroidResourceSignature(int nightMode, Key applicationVersion) {
        this.nightMode = nightMode;
        this.applicationVersion = applicationVersion;
    }
}
