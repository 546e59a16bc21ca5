package unnamed;

public class ReorderRequest {
}
