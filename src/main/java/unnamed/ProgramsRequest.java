/*
 * Plain request object that carries a profile, a section number, a category id and a channel.
 */
package unnamed;

/** Removes a favourite (the channel of a profile and content type). */
public class ProgramsRequest {
    public com.jalvodor.playmyiptvpro.business.models.Profile profile;
    public int section;
    public String categoryId;
    public Category channel;
}
