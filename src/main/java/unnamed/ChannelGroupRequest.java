package unnamed;

import com.jalvodor.playmyiptvpro.business.models.Profile;

/** Request for the channels of one portal category, from page {@link #page} on. */
public class ChannelGroupRequest {
    public Profile profile;
    public int type;
    public String genreId;
    public int page = 1;
    public boolean singlePage;
    public long listId;
    public int retryCount;
}
