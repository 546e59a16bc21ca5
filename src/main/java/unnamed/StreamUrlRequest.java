package unnamed;

public class StreamUrlRequest {
}
