/*
 * A plain mutable holder whose three public fields are set and read directly, with no constructor
 * logic; the class is final.
 */
package unnamed;

import com.jalvodor.playmyiptvpro.business.models.Profile;

/**
 * Asks for the items of one Xtream category: the content type (1 live, 2 VOD, 3 series), the
 * category id and the profile, with no checks on any field.
 */
public final class XtreamCategoryRequest {
    public int contentType;
    public String categoryId;
    public Profile profile;
}
