// Stands in for dynamicanimation's DurationScaleChangeListener33: keeps the scheduler's scale current.
package unnamed;

import android.animation.ValueAnimator;

public class DurationScaleListener implements ValueAnimator.DurationScaleChangeListener {
    public final AnimationScheduler scheduler;

    public DurationScaleListener(AnimationScheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public void onChanged(float scale) {
        scheduler.scaling = scale;
    }
}
