/*
 * Runs press-interaction and scroll bodies as labeled state machines. invoke calls create to build
 * a fresh instance bound to the new completion, then runs invokeSuspend on it with Unit. Slot 0
 * waits the press delay only when the node asks for it, emits a PressEvent and records it on the
 * node. Slot 1 joins a job, then emits a press followed by a ReleaseEvent built from it. The
 * scroll slot animates from 0 to a value derived from offset, and it is the only slot that keeps
 * the invoke argument.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/**
 * Three suspend bodies chosen by slot. 0 emits a press for a node. 1 waits for a job, then emits a
 * press and its release. Any other slot animates a scroll. pending carries a value across a
 * suspension. offset is a packed Offset: the press position, or the amount to scroll.
 */
class TimedEmitLambda(
    val subject: Any?,
    val offset: Long,
    val sink: Any?,
    completion: Continuation<Any?>?,
    val slot: Int
) : SuspendingLambda(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * Slot 0 keeps its press here and slot 1 its release, so each can be reached after the emit
     * that may suspend.
     */
    var pending: Any? = null
    var label: Int = 0

    override fun invoke(scope: Any?, value: Any?): Any? {
        val unit = Unit
        return when (slot) {
            0 -> {
                val launchScope = scope as CoroutineScope?
                (create(value as Continuation<Any?>?, launchScope) as TimedEmitLambda).invokeSuspend(unit)
            }
            1 -> {
                val launchScope = scope as CoroutineScope?
                (create(value as Continuation<Any?>?, launchScope) as TimedEmitLambda).invokeSuspend(unit)
            }
            else -> {
                val scrollScope = scope as ScrollingScope?
                (create(value as Continuation<Any?>?, scrollScope) as TimedEmitLambda).invokeSuspend(unit)
            }
        }
    }

    override fun create(completion: Continuation<Any?>?, value: Any?): Continuation<Any?> {
        val sink = this.sink
        val subject = this.subject
        return when (slot) {
            0 -> {
                val node = subject as ClickableNodeBase?
                val emitter = sink as InteractionEmitter?
                TimedEmitLambda(node, offset, emitter, completion, 0)
            }
            1 -> {
                val job = subject as Awaitable?
                val emitter = sink as InteractionEmitter?
                TimedEmitLambda(job, offset, emitter, completion, 1)
            }
            else -> {
                val logic = subject as ScrollLogic?
                val holder = sink as Ref.FloatRef?
                val lambda = TimedEmitLambda(logic, offset, holder, completion, 2)
                // The ScrollingScope passed to invoke is kept in pending, and the scroll body
                // reads it when it starts.
                lambda.pending = value
                lambda
            }
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        var unit: Any? = Unit
        val sink = this.sink
        val offset = this.offset
        val suspended = COROUTINE_SUSPENDED
        val subject = this.subject
        return when (slot) {
            0 -> {
                val node = subject as ClickableNodeBase
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        if (label == 2) {
                            val restored = pending as PressEvent?
                            CoroutineSupport.throwOnFailure(result)
                            // On resume after the emit, the press restored from pending is
                            // recorded on the node, the same as the synchronous path below.
                            node.pressInteraction = restored
                            return unit
                        }
                        ThrowHelper.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    CoroutineSupport.throwOnFailure(result)
                } else {
                    CoroutineSupport.throwOnFailure(result)
                    // The body delays only when the node asks for it; otherwise the press is
                    // emitted immediately.
                    if (node.shouldDelayPress()) {
                        val delayMillis = TapTimeouts.PRESS_DELAY
                        this.label = 1
                        if (CoroutineDefaults.delay(delayMillis, this) === suspended) {
                            return suspended
                        }
                    }
                }
                val press = PressEvent(offset)
                val emitter = sink as InteractionEmitter
                // The press is saved before emitting because a suspended emit returns and the
                // press is reachable on resume only through pending.
                pending = press
                this.label = 2
                if (emitter.emit(press, this) === suspended) {
                    return suspended
                }
                node.pressInteraction = press
                unit
            }
            1 -> {
                val emitter = sink as InteractionEmitter
                val label = this.label
                // Label 2 means the press was already emitted, so a resume goes straight to
                // emitting the release restored from pending.
                val release: ReleaseEvent?
                if (label == 2) {
                    release = pending as ReleaseEvent?
                    CoroutineSupport.throwOnFailure(result)
                } else {
                    if (label != 0) {
                        if (label != 1) {
                            if (label == 3) {
                                CoroutineSupport.throwOnFailure(result)
                                return unit
                            }
                            ThrowHelper.illegalState("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        CoroutineSupport.throwOnFailure(result)
                    } else {
                        CoroutineSupport.throwOnFailure(result)
                        val job = subject as Awaitable
                        this.label = 1
                        if (job.join(this) === suspended) {
                            return suspended
                        }
                    }
                    val press = PressEvent(offset)
                    // The release is built from this press so that both events refer to the same
                    // interaction.
                    release = ReleaseEvent(press)
                    pending = release
                    this.label = 2
                    if (emitter.emit(press, this) === suspended) {
                        return suspended
                    }
                }
                // pending is no longer needed once the release is being emitted. On resume, label
                // 3 only rethrows a failure.
                pending = null
                this.label = 3
                if (emitter.emit(release, this) !== suspended) {
                    return unit
                }
                unit = suspended
                unit
            }
            else -> {
                val logic = subject as ScrollLogic
                val label = this.label
                if (label != 0) {
                    if (label == 1) {
                        CoroutineSupport.throwOnFailure(result)
                    } else {
                        ThrowHelper.illegalState("call to 'resume' before 'invoke' with coroutine")
                        unit = null
                    }
                } else {
                    CoroutineSupport.throwOnFailure(result)
                    // The animation runs from 0 to the value axisValue derives from offset, and
                    // each step goes through ScrollStepCallback with the holder, the logic and
                    // this scroll scope.
                    val scope = pending as ScrollingScope?
                    val target = logic.axisValue(offset)
                    val holder = sink as Ref.FloatRef?
                    val step = ScrollStepCallback(holder, logic, scope)
                    this.label = 1
                    // A suspended animation leaves label 1, which on resume only rethrows a
                    // failure.
                    if (Animations.animate(0.0f, target, null, step, this, 12) === suspended) {
                        unit = suspended
                    }
                }
                unit
            }
        }
    }
}
