package unnamed;

/**
 * Animation value held in a compose state, together with its velocity vector and frame timing.
 */
public final class AnimationState implements StateValue {
    public final VectorConverterPair owner;
    public final ValueState valueState;
    public AnimVector velocity;
    public long lastFrameTimeNanos;
    public long finishedTimeNanos;
    public boolean isRunning;

    public AnimationState( VectorConverterPair owner, Object value, AnimVector velocity, long lastFrameTimeNanos, long finishedTimeNanos, boolean running ) {
        this.owner = owner;
        this.valueState = androidx.compose.runtime.SnapshotStateKt.mutableStateOf( value );
        AnimVector initialVelocity;
        // Without a velocity, a vector is built from the value and reset, so it starts with the
        // value's shape.
        if ( velocity != null ) {
            initialVelocity = VectorUtils.copyVector( velocity );
        } else {
            initialVelocity = ( AnimVector )owner.toVector.apply( value );
            initialVelocity.reset();
        }
        this.velocity = initialVelocity;
        this.lastFrameTimeNanos = lastFrameTimeNanos;
        this.finishedTimeNanos = finishedTimeNanos;
        this.isRunning = running;
    }

    @Override
    public final Object getValue() {
        return ( ( StateFlowSource )this.valueState ).getValue();
    }

    @Override
    public final String toString() {
        return "AnimationState(value=" + ( ( StateFlowSource )this.valueState ).getValue() + ", velocity=" + this.owner.fromVector
                .apply( this.velocity ) + ", isRunning=" + this.isRunning + ", lastFrameTimeNanos=" + this.lastFrameTimeNanos
                + ", finishedTimeNanos=" + this.finishedTimeNanos + ')';
    }

    /**
     * Flag bit 4 discards the given velocity. Both times start at Long.MIN_VALUE and the state
     * starts not running.
     */
    public AnimationState( VectorConverterPair owner, Object value, AnimVector velocity, int flags ) {
        this( owner, value, ( flags & 4 ) != 0 ? null : velocity, Long.MIN_VALUE, Long.MIN_VALUE, false );
    }
}
