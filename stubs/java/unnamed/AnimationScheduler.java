// Stands in for androidx.dynamicanimation AnimationHandler: running animations, delayed starts, the
// frame task and the duration scale.
package unnamed;

import java.util.ArrayList;

public class AnimationScheduler {
    public final Owner owner = new Owner(this);
    public final ArrayList callbacks = new ArrayList();
    public final AnimationTimestampMap map = new AnimationTimestampMap();
    public boolean dirty;
    public final ChoreographerHolder scaleListenerHolder = new ChoreographerHolder();
    public final ChoreographerHolder choreographerHolder = new ChoreographerHolder();
    public final TaskRunnable frame = new TaskRunnable(3, this);
    public float scaling = 1.0F;

    // the callback dispatcher; target is the handler it serves
    public static class Owner {
        public final Object target;

        Owner(Object target) {
            this.target = target;
        }
    }
}
