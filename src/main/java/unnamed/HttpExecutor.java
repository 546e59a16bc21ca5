package unnamed;

public class HttpExecutor {
}
