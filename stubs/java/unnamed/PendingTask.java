package unnamed;

/** Stand-in for the timeout block a HandlerContext posts to its Handler. */
public interface PendingTask extends Runnable {
}
