package unnamed;

public class CategoriesResult {
}
