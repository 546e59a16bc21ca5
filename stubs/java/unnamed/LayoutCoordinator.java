package unnamed;

/** Stand-in for Compose's InnerNodeCoordinator: the coordinator of the layout node itself. */
public final class LayoutCoordinator extends Coordinator {
}
