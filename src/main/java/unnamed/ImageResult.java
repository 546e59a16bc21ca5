package unnamed;

public class ImageResult {
}
