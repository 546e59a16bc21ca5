package unnamed;

public class UrlTools {
}
