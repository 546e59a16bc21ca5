package unnamed;

public class CategoryRow {
}
