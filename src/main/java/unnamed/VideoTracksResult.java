package unnamed;

public class VideoTracksResult {
}
