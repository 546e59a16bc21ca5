/*
 * Request to store a lock flag for a category or for one of its items, keyed by profile.
 */
package unnamed;

/** Lock or unlock a category (parentId null) or one item of it: name is the content type, type the lock flag. */
public class EpgCategoryRequest {
    public long profileId;
    public String categoryId;
    public int name;
    public Long parentId;
    public boolean type;
}
