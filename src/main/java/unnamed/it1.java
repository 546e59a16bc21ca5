package unnamed;

public class it1 {
}
