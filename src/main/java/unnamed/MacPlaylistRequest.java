package unnamed;

public class MacPlaylistRequest {
}
