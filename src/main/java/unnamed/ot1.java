package unnamed;

public class ot1 {
}
