package unnamed;

/** Stand-in for the Play services Task-to-ListenableFuture bridge's future. */
public final class TaskFuture extends SettableFutureBase {
}
