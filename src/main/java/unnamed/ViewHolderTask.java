package unnamed;

public class ViewHolderTask {
}
