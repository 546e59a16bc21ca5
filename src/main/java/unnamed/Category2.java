package unnamed;

public class Category2 {
}
