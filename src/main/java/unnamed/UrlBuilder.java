package unnamed;

public class UrlBuilder {
}
