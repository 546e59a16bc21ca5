// Stands in for dynamicanimation's frame callback: runs the frame task on the next frame.
package unnamed;

import android.view.Choreographer;

public class AnimationFrameCallback implements Choreographer.FrameCallback {
    public final TaskRunnable frame;

    public AnimationFrameCallback(TaskRunnable frame) {
        this.frame = frame;
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        frame.run();
    }
}
