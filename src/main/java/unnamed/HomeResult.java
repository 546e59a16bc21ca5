package unnamed;

public class HomeResult {
}
