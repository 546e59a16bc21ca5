package unnamed;

import android.graphics.Rect;
import android.view.animation.Interpolator;

import java.util.ArrayList;

/**
 * Moves one view's progress toward 1 on each update, or toward 0 once reversed. The animator
 * registers itself in the host's animators list, creating that list when absent.
 */
public final class MotionAnimator {

    public final Interpolator interpolator;
    public float progress;
    public final int upDuration;
    public float speed;
    public final int clearTagId;
    public final int setTagId;
    public long lastNanos;
    public final TransitionController host;
    public final ViewMotion target;
    public final MotionCache cache = new MotionCache(3);
    public boolean reversing = false;
    public final Rect bounds = new Rect();
    public boolean holdAtEnd = false;

    public MotionAnimator(
            TransitionController controller,
            ViewMotion motion,
            int duration,
            int upDuration,
            int mode,
            Interpolator interpolator,
            int setTagId,
            int clearTagId
    ) {
        this.host = controller;
        this.target = motion;
        this.upDuration = upDuration;
        this.lastNanos = System.nanoTime();
        ArrayList animators = controller.animators;
        if (animators == null) {
            animators = new ArrayList();
            controller.animators = animators;
        }
        animators.add(this);
        this.interpolator = interpolator;
        this.setTagId = setTagId;
        this.clearTagId = clearTagId;
        // With mode 3, reaching 1 does not add the animator to finished, so it survives for
        // the backward run.
        if (mode == 3) {
            this.holdAtEnd = true;
        }
        // speed is progress per millisecond; duration 250 gives 0.004, so a full run takes 250 ms.
        // Duration 0 gives Float.MAX_VALUE, which finishes on the next update.
        this.speed = duration == 0 ? Float.MAX_VALUE : 1.0f / duration;
        // The first frame is applied during construction, with dt close to zero.
        update();
    }

    public final void update() {
        boolean reversing = this.reversing;
        ViewMotion view = this.target;
        Interpolator interpolator = this.interpolator;
        int clearTagId = this.clearTagId;
        int setTagId = this.setTagId;
        TransitionController controller = this.host;
        float v;
        // A reversing animator counts down. Progress is clamped at 0 and, once there, always added
        // to finished.
        if (reversing) {
            long nanoTime = System.nanoTime();
            long dt = nanoTime - this.lastNanos;
            this.lastNanos = nanoTime;
            float position = this.progress;
            // dt is in nanoseconds, and multiplying by 1e-6 turns it into milliseconds to match
            // speed.
            v = ((float) (dt * 1.0E-6d)) * this.speed;
            position -= v;
            this.progress = position;
            if (position < 0.0f) {
                this.progress = 0.0f;
            }
            position = this.progress;
            if (interpolator != null) {
                position = interpolator.getInterpolation(position);
            }
            boolean post = view.interpolate(position, nanoTime, this.cache, view.view);
            if (this.progress <= 0.0f) {
                // A tag id of -1 means no tag. At the end, setTagId gets the finish time and
                // clearTagId is cleared.
                if (setTagId != -1) {
                    this.target.view.setTag(setTagId, Long.valueOf(System.nanoTime()));
                }
                if (clearTagId != -1) {
                    this.target.view.setTag(clearTagId, null);
                }
                controller.finished.add(this);
            }
            // Redraws while progress remains or while interpolate asks for another frame.
            if (this.progress > 0.0f || post) {
                controller.layout.invalidate();
            }
        } else {
            long nanoTime = System.nanoTime();
            long dt = nanoTime - this.lastNanos;
            this.lastNanos = nanoTime;
            v = this.progress;
            float position = (float) (dt * 1.0E-6d);
            position = (position * this.speed) + v;
            this.progress = position;
            if (position >= 1.0f) {
                this.progress = 1.0f;
            }
            position = this.progress;
            if (interpolator != null) {
                position = interpolator.getInterpolation(position);
            }
            boolean post = view.interpolate(position, nanoTime, this.cache, view.view);
            if (this.progress >= 1.0f) {
                if (setTagId != -1) {
                    this.target.view.setTag(setTagId, Long.valueOf(System.nanoTime()));
                }
                if (clearTagId != -1) {
                    this.target.view.setTag(clearTagId, null);
                }
                // Only an animator that does not hold at the end is done when it reaches 1.
                if (!this.holdAtEnd) {
                    controller.finished.add(this);
                }
            }
            if (this.progress < 1.0f || post) {
                controller.layout.invalidate();
            }
        }
    }

    /**
     * Switches to the backward run.
     */
    public final void reverse() {
        this.reversing = true;
        int upDuration = this.upDuration;
        // An upDuration of -1 keeps the current speed, and 0 means finish at once.
        if (upDuration != -1) {
            float speed;
            if (upDuration == 0) {
                speed = Float.MAX_VALUE;
            } else {
                speed = 1.0f / upDuration;
            }
            this.speed = speed;
        }
        this.host.layout.invalidate();
        // Resetting lastNanos keeps time spent before reverse out of the first backward step.
        this.lastNanos = System.nanoTime();
    }
}
