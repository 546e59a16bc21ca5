package unnamed;

public class o21 {
}
