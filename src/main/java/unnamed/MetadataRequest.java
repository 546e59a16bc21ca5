package unnamed;

public class MetadataRequest {
}
