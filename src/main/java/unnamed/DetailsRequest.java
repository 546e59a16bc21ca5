package unnamed;

public class DetailsRequest {
}
