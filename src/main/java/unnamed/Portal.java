package unnamed;

public class Portal {
}
