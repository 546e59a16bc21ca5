package unnamed;

public class m21 {
}
