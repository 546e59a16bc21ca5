/*
 * Plain request object that carries only a profile.
 */
package unnamed;

import com.jalvodor.playmyiptvpro.business.models.Profile;

public class UrlRequest {
    public Profile profile;
}
