package unnamed;

public class ReorderResult {
}
