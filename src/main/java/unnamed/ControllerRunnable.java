/*
 * Runnable that hides the player's controls whenever it is run.
 */
package unnamed;

/** Hides the player controller after its delay. */
public class ControllerRunnable implements Runnable {
    @Override
    public void run() {
        VideoFragment.hideControls();
    }
}
