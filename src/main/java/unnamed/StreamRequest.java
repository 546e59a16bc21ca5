package unnamed;

public class StreamRequest {
}
