package unnamed;

/** Stand-in for Compose's State: getValue() gives its value. */
public interface StateValue {
    Object getValue();
}
