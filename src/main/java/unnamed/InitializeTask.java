package unnamed;

public class InitializeTask {
}
