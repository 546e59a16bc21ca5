package unnamed;

public class CacheRequest {
}
