package unnamed;

public class Factory {
}
