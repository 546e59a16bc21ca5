package unnamed;

public interface ProfileAware {
}
