package unnamed;

public class CategoryUpdate {
}
