package unnamed;

public class ResourceStreamLoader {
}
