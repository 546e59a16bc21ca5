/*
 * Data for a favourite add or remove request; every field is public and filled by the caller
 * before sending.
 */
package unnamed;

import com.jalvodor.playmyiptvpro.business.models.Profile;

/** Add or remove a favourite: the profile, the content section, the category and the channel. */
public class CategoryRequest {
    public Profile profile;
    public int section;
    public String categoryId;
    public Category channel;
    public java.util.ArrayList categoryGroups;
}
