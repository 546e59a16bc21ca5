package unnamed;

public class EpgCategoryResult {
}
