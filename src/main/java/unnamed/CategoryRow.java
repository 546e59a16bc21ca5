package unnamed;

/** A locked-item row. */
public class CategoryRow {
    public long profileId;
    public String categoryId;
    public String name;
    public String parentId;
}
