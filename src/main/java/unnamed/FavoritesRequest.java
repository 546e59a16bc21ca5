package unnamed;

public class FavoritesRequest {
}
