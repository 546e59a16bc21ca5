package unnamed;

/** Stand-in for Compose's SemanticsProperties: Role, ContentDescription (a list of strings) and IsTraversalGroup. */
public final class SemanticsKeys {
    public static final PropertyKey ROLE = new PropertyKey("Role", false);
    public static final PropertyKey DESCRIPTION = new PropertyKey("ContentDescription", true);
    public static final PropertyKey TRAVERSAL_GROUP = new PropertyKey("IsTraversalGroup", false);
}
