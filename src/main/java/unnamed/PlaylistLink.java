package unnamed;

public class PlaylistLink {
}
