// Stands in for Glide's signature.AndroidResourceSignature (obfuscated ka): night mode and app version.
package unnamed;

public class ka implements bu1 {
    public final int nightMode;
    public final bu1 applicationVersion;

    public ka(int nightMode, bu1 applicationVersion) {
        this.nightMode = nightMode;
        this.applicationVersion = applicationVersion;
    }
}
