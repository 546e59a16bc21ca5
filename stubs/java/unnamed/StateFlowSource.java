package unnamed;

/** Stand-in for Compose's State as read through a MutableState: getValue() gives its value. */
public interface StateFlowSource {
    Object getValue();
}
