package unnamed;

public class XtreamPlaylistRequest {
}
