/*
 * Request naming the profile whose favourites are wanted.
 */
package unnamed;

public class FavoritesRequest {
    public long profileId;
}
