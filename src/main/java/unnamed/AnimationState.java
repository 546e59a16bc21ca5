/*
 * Holds one animation's current value, velocity vector and frame timing. The value sits in Compose
 * snapshot state, so readers of getValue see its changes. The converter pair maps values to
 * vectors and back, and both the constructor's default velocity and toString depend on it.
 */
package unnamed;

public final class AnimationState implements ValueState {
    public final VectorConverterPair typeConverter;
    public final ValueState valueState;
    public AnimVector velocity;
    public long lastFrameTimeNanos;
    public long finishedTimeNanos;
    public boolean isRunning;

    public AnimationState( VectorConverterPair typeConverter, Object value, AnimVector velocity, long lastFrameTimeNanos, long finishedTimeNanos, boolean running ) {
        this.typeConverter = typeConverter;
        // The value is held in mutable snapshot state instead of a plain field, so getValue reads
        // go through the snapshot system.
        this.valueState = androidx.compose.runtime.SnapshotStateKt.mutableStateOf( value );
        AnimVector initialVelocity;
        // A given velocity is copied, so later changes to this state's vector leave the caller's
        // vector alone. Without one, the value's own vector form is reset and used as the
        // velocity.
        if ( velocity != null ) {
            initialVelocity = VectorUtils.copyVector( velocity );
        } else {
            initialVelocity = ( AnimVector )typeConverter.toVector.apply( value );
            initialVelocity.reset();
        }
        this.velocity = initialVelocity;
        this.lastFrameTimeNanos = lastFrameTimeNanos;
        this.finishedTimeNanos = finishedTimeNanos;
        this.isRunning = running;
    }

    @Override
    public final Object getValue() {
        return this.valueState.getValue();
    }

    @Override
    public final String toString() {
        return "AnimationState(value=" + this.valueState.getValue() + ", velocity=" + this.typeConverter.fromVector
                .apply( this.velocity ) + ", isRunning=" + this.isRunning + ", lastFrameTimeNanos=" + this.lastFrameTimeNanos
                + ", finishedTimeNanos=" + this.finishedTimeNanos + ')';
    }

    public AnimationState( VectorConverterPair typeConverter, Object value, AnimVector velocity, int flags ) {
        // The 4 bit of flags discards the passed velocity, so the velocity is built from the
        // value. For example, flags 5 ignores it and flags 3 keeps it. Both timestamps start at
        // Long.MIN_VALUE and the state starts not running.
        this( typeConverter, value, ( flags & 4 ) != 0 ? null : velocity, Long.MIN_VALUE, Long.MIN_VALUE, false );
    }
}
