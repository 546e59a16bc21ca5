package unnamed;

public class ReloadPlaylistsRequest {
}
