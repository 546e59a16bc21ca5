package unnamed;

public class CategoryItem {
}
