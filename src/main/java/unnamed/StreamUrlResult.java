package unnamed;

public class StreamUrlResult {
}
