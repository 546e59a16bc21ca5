package unnamed;

public class EpgCategoryRequest {
}
