/*
 * Request carrying the profile that a file operation works for.
 */
package unnamed;

import com.jalvodor.playmyiptvpro.business.models.Profile;

public class FileRequest {
    public Profile profile;
}
