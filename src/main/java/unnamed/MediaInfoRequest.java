package unnamed;

public class MediaInfoRequest {
}
