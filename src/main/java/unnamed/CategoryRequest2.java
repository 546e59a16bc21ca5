package unnamed;

public class CategoryRequest2 {
}
