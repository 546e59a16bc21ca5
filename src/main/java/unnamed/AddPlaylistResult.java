package unnamed;

public class AddPlaylistResult {
}
