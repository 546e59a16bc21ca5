package unnamed;

public class MethodTypes {
}
