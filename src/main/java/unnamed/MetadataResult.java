package unnamed;

public class MetadataResult {
}
