package unnamed;

/**
 * Stored category row keyed by profile and category id, with an int code and an optional parent.
 */
public class CategoryRow {
    public long profileId;
    public String categoryId;
    public int name;
    public Long parentId;
}
