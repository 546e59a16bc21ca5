/*
 * Plain request object keyed by profile id, section number and category id.
 */
package unnamed;

/** Saves the order of the items of one category (ids, first to last). */
public class ReorderRequest {
    public long profileId;
    public int section;
    public String categoryId;
    public java.util.ArrayList ids;
}
