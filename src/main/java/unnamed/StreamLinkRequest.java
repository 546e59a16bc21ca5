package unnamed;

public class StreamLinkRequest {
}
