package unnamed;

public class CategoryResult {
}
