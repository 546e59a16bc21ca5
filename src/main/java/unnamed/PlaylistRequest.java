package unnamed;

public class PlaylistRequest {
}
