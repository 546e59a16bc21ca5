package unnamed;

public class PlayerTracksRequest {
}
