package unnamed;

public class FromUrlRequest {
}
