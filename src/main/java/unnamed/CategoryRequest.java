package unnamed;

public class CategoryRequest {
}
