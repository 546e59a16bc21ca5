package unnamed;

public class HttpMethods {
}
