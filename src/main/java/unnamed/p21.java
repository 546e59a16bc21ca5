package unnamed;

public class p21 {
}
