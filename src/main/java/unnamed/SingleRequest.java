package unnamed;

public class SingleRequest {
}
