package unnamed;

public class BaseResult {
}
