package unnamed;

public class ListRequest {
}
