package unnamed;

public class ProfileRequest {
}
