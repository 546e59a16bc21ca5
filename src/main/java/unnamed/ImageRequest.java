package unnamed;

public class ImageRequest {
}
