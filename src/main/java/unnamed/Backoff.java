package unnamed;

public class Backoff {
}
