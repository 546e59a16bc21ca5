package unnamed;

public class ct1 {
}
