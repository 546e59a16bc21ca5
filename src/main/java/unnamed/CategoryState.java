/*
 * Lock record read back from the store, matched by content type and category id.
 */
package unnamed;

/** A stored lock: a category (itemId null) or one item of it. */
public class CategoryState {
    public int contentType;
    public String categoryId;
    public Long itemId;
    public boolean locked;
}
