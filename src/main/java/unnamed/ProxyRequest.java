package unnamed;

public class ProxyRequest {
}
