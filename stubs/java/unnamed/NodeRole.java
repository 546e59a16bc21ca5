package unnamed;

/** Stand-in for Compose's semantics Role (Button, Checkbox, ...). */
public final class NodeRole {
    public final String name;

    public NodeRole(String name) {
        this.name = name;
    }
}
