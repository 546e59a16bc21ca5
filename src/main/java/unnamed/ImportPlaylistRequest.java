package unnamed;

public class ImportPlaylistRequest {
}
