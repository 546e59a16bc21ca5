package unnamed;

/** Stand-in for ExoPlayer's video-frame DisplayHelper: hands the default display to a listener; unregister() unregisters it. */
public interface DisplayProvider {
    void applyDefaultDisplay(DisplayConsumer consumer);

    void unregister();
}
