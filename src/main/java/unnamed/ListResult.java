package unnamed;

public class ListResult {
}
