/*
 * Favourite row: the saved Category fields plus the item id and the content type.
 */
package unnamed;

/** A stored favourite: the item as it was saved, with where it belongs. */
public class FavoriteEntry extends Category {
    public long itemId;
    public int contentType;
}
