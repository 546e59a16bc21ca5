package unnamed;

import com.jalvodor.playmyiptvpro.business.models.Profile;

/**
 * A mutable holder grouping a position, a label and a profile, with no checks on any field.
 */
public final class ProfileSelection {
    public int index;
    public String label;
    public Profile profile;
}
