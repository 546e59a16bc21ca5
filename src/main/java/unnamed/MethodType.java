package unnamed;

public class MethodType {
}
