package unnamed;

public class MethodConverter {
}
