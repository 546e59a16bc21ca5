/*
 * Carries the profile and the target file path for one export.
 */
package unnamed;

/** Writes one profile to a file. */
public class ProfileExportRequest {
    public com.jalvodor.playmyiptvpro.business.models.Profile profile;
    public String path;
}
