package unnamed;

public class UrlRequest {
}
