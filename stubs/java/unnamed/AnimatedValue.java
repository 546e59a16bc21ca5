// Stands in for dynamicanimation's SpringAnimation: the animated value and its spring.
package unnamed;

import java.util.ArrayList;

public class AnimatedValue {
    private static final AnimationScheduler scheduler = new AnimationScheduler();
    public long lastFrameTime;
    public float value;
    public float velocity;
    public float pendingPosition = Float.MAX_VALUE;
    public boolean endRequested;
    public boolean running;
    public boolean startValueIsSet;
    public SpringModel spring = new SpringModel();
    public final ArrayList endActions = new ArrayList();
    public float propertyValue;

    public void setPropertyValue(float value) {
        // This only stores the value, whereas DynamicAnimation writes it to its target's property.
        propertyValue = value;
    }

    public static AnimationScheduler getScheduler() {
        return scheduler;
    }
}
