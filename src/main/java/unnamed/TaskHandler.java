package unnamed;

public interface TaskHandler {
}
