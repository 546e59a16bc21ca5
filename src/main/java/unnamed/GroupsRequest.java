package unnamed;

/**
 * Empty request asking for the stored external guide sources.
 */
public class GroupsRequest {
}
