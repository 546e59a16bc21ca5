package unnamed;

public class ItemGroupResult {
}
