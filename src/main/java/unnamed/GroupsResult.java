package unnamed;

public class GroupsResult {
}
