package unnamed;

public class CategoryHolder {
}
