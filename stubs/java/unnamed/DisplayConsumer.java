package unnamed;

import android.view.Display;

/** Stand-in for ExoPlayer's DisplayHelper listener: told the default display. */
public interface DisplayConsumer {
    void accept(Display display);
}
