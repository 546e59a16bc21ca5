package unnamed;

public class ProfileResult {
}
