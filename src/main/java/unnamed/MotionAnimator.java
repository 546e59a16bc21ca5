package unnamed;

import android.graphics.Rect;
import android.view.animation.Interpolator;

import java.util.ArrayList;

/**
 * Moves one view's progress toward 1 on each update, or toward 0 once started. The animator
 * registers itself in the host's animators list, creating that list when absent.
 */
public final class MotionAnimator {

    public final Interpolator interpolator;
    public float progress;
    public final int rate;
    public float speed;
    public final int endValue;
    public final int startValue;
    public long lastNanos;
    public final TransitionController host;
    public final ViewMotion target;
    public final MotionCache points = new MotionCache(3);
    public boolean started = false;
    public final Rect bounds = new Rect();
    public boolean reverse = false;

    public MotionAnimator(
            TransitionController requester,
            ViewMotion messageView,
            int easing,
            int horizontal,
            int vertical,
            Interpolator startX,
            int startY,
            int endX
    ) {
        this.host = requester;
        this.target = messageView;
        this.rate = horizontal;
        this.lastNanos = System.nanoTime();
        ArrayList trp = requester.animators;
        if (trp == null) {
            trp = new ArrayList();
            requester.animators = trp;
        }
        trp.add(this);
        this.interpolator = startX;
        this.startValue = startY;
        this.endValue = endX;
        // With vertical 3, reaching 1 does not add the animator to finished, so it survives for
        // the backward run.
        if (vertical == 3) {
            this.reverse = true;
        }
        // speed is progress per millisecond; easing 250 gives 0.004, so a full run takes 250 ms.
        // Easing 0 gives Float.MAX_VALUE, which finishes on the next update.
        this.speed = easing == 0 ? Float.MAX_VALUE : 1.0f / easing;
        // The first frame is applied during construction, with dt close to zero.
        update();
    }

    public final void update() {
        boolean started = this.started;
        ViewMotion view = this.target;
        Interpolator interpolator = this.interpolator;
        int endValue = this.endValue;
        int startValue = this.startValue;
        TransitionController requester = this.host;
        float v;
        float v2;
        // A started animator counts down. Progress is clamped at 0 and, once there, always added
        // to finished.
        if (started) {
            long nanoTime = System.nanoTime();
            long dt = nanoTime - this.lastNanos;
            this.lastNanos = nanoTime;
            float thisDirection = this.progress;
            // dt is in nanoseconds, and multiplying by 1e-6 turns it into milliseconds to match
            // speed.
            v = ((float) (dt * 1.0E-6d)) * this.speed;
            thisDirection -= v;
            this.progress = thisDirection;
            if (thisDirection < 0.0f) {
                this.progress = 0.0f;
            }
            thisDirection = this.progress;
            float min;
            if (interpolator != null) {
                thisDirection = interpolator.getInterpolation(thisDirection);
            }
            min = thisDirection;
            boolean post = view.interpolate(min, nanoTime, this.points, view.view);
            if (this.progress <= 0.0f) {
                // A tag id of -1 means no tag. At the end, startValue gets the finish time and
                // endValue is cleared.
                if (startValue != -1) {
                    this.target.view.setTag(startValue, Long.valueOf(System.nanoTime()));
                }
                if (endValue != -1) {
                    this.target.view.setTag(endValue, null);
                }
                requester.finished.add(this);
            }
            // Redraws while progress remains or while interpolate asks for another frame.
            if (this.progress > 0.0f || post) {
                requester.layout.invalidate();
            }
        } else {
            long nanoTime = System.nanoTime();
            long dt = nanoTime - this.lastNanos;
            this.lastNanos = nanoTime;
            v = this.progress;
            float thisDirection = (float) (dt * 1.0E-6d);
            v2 = this.speed;
            thisDirection = (thisDirection * v2) + v;
            this.progress = thisDirection;
            if (thisDirection >= 1.0f) {
                this.progress = 1.0f;
            }
            thisDirection = this.progress;
            float value = thisDirection;
            if (interpolator != null) {
                value = interpolator.getInterpolation(thisDirection);
            }
            thisDirection = value;
            boolean post = view.interpolate(thisDirection, nanoTime, this.points, view.view);
            if (this.progress >= 1.0f) {
                if (startValue != -1) {
                    this.target.view.setTag(startValue, Long.valueOf(System.nanoTime()));
                }
                if (endValue != -1) {
                    this.target.view.setTag(endValue, null);
                }
                // Only a non-reversing animator is done when it reaches 1.
                if (!this.reverse) {
                    requester.finished.add(this);
                }
            }
            if (this.progress < 1.0f || post) {
                requester.layout.invalidate();
            }
        }
    }

    /**
     * Switches to the backward run.
     */
    public final void start() {
        this.started = true;
        int horizontal = this.rate;
        // A rate of -1 keeps the current speed, and 0 means finish at once.
        if (horizontal != -1) {
            float speed;
            if (horizontal == 0) {
                speed = Float.MAX_VALUE;
            } else {
                speed = 1.0f / horizontal;
            }
            this.speed = speed;
        }
        this.host.layout.invalidate();
        // Resetting lastNanos keeps time spent before start out of the first backward step.
        this.lastNanos = System.nanoTime();
    }
}
