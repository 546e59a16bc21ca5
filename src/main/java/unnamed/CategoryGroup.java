package unnamed;

public class CategoryGroup {
}
