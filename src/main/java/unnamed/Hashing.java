package unnamed;

public class Hashing {
}
