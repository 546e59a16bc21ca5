/*
 * Holds a set of suspend bodies chosen by [state]: 0 to 10, plus a last branch that create numbers
 * 11. Each body casts [captured] to its own type and waits on one suspending call, such as a flow
 * collection, an animation, a frame loop or an awaited signal. Body 4 instead moves a list's
 * scroll position without suspending. invoke never runs the receiving instance but asks create for
 * a copy holding the same state and captured value, then calls invokeSuspend on it. A body that
 * suspends sets [label] first and passes the copy itself as the continuation.
 */
package unnamed

import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

// Several suspend lambda bodies share this class; [state] picks the body and [label] holds the resume point.
class MultiStateSuspendLambda : SuspendingLambda, Function2<Any?, Any?, Any?> {
    /**
     * Chooses the body in invoke, create and invokeSuspend. States above 10 all take the last
     * branch, and create writes them as 11, so a copy of state 15 runs as state 11.
     */
    @JvmField
    val state: Int

    /**
     * The object each body casts to its own type. Body 6 instead keeps its CoroutineScope receiver
     * here and stores it again on every loop pass.
     */
    @JvmField
    var captured: Any? = null

    /**
     * For every body but 4 this is the resume point: 0 at start, 1 after the suspending call was
     * issued, or 2 for body 9.
     */
    @JvmField
    var label: Int = 0

    // Body 4 keeps the target index in [label] instead of a resume point.
    constructor(target: LazyListState, index: Int, completion: Continuation<Any?>?) : super(2, completion) {
        this.state = 4
        this.captured = target
        // Body 4 never suspends, so [label] is free to carry the index, and create passes it on to
        // each copy.
        this.label = index
    }

    /**
     * Only body 6 uses this constructor. create passes arity 2 and then puts the receiver scope
     * into [captured].
     */
    constructor(arity: Int, completion: Continuation<Any?>?) : super(arity, completion) {
        this.state = 6
    }

    /**
     * Used by create for bodies 0 to 3, 5 and 7 to 11. Body 4 needs the index constructor and body
     * 6 the arity one.
     */
    constructor(target: Any?, completion: Continuation<Any?>?, state: Int) : super(2, completion) {
        this.state = state
        this.captured = target
    }

    /**
     * Each call runs on a fresh copy from create, so [label] starts at 0 there (body 4 aside) and
     * this instance can be invoked again.
     */
    override fun invoke(receiver: Any?, completion: Any?): Any? {
        val state = this.state
        val unit = Unit
        when (state) {
            0 -> {
                // Every body except 4 needs a CoroutineScope receiver, and any other type throws
                // at this cast.
                val scope = receiver as CoroutineScope
                return (create(completion as Continuation<Any?>, scope) as MultiStateSuspendLambda).invokeSuspend(unit)
            }

            1 -> {
                val scope = receiver as CoroutineScope
                return (create(completion as Continuation<Any?>, scope) as MultiStateSuspendLambda).invokeSuspend(unit)
            }

            2 -> {
                val scope = receiver as CoroutineScope
                return (create(completion as Continuation<Any?>, scope) as MultiStateSuspendLambda).invokeSuspend(unit)
            }

            3 -> {
                val scope = receiver as CoroutineScope
                return (create(completion as Continuation<Any?>, scope) as MultiStateSuspendLambda).invokeSuspend(unit)
            }

            4 -> {
                // Body 4 takes a ScrollScope rather than a CoroutineScope, and its copy's result
                // is dropped. invoke returns Unit, since body 4 never suspends.
                val scrollScope = receiver as ScrollScope
                (create(completion as Continuation<Any?>, scrollScope) as MultiStateSuspendLambda).invokeSuspend(unit)
                return unit
            }

            5 -> {
                val scope = receiver as CoroutineScope
                return (create(completion as Continuation<Any?>, scope) as MultiStateSuspendLambda).invokeSuspend(unit)
            }

            6 -> {
                // This scope becomes the copy's captured value, and it is the scope whose activity
                // body 6 watches.
                val scope = receiver as CoroutineScope
                return (create(completion as Continuation<Any?>, scope) as MultiStateSuspendLambda).invokeSuspend(unit)
            }

            7 -> {
                val scope = receiver as CoroutineScope
                return (create(completion as Continuation<Any?>, scope) as MultiStateSuspendLambda).invokeSuspend(unit)
            }

            8 -> {
                val scope = receiver as CoroutineScope
                return (create(completion as Continuation<Any?>, scope) as MultiStateSuspendLambda).invokeSuspend(unit)
            }

            9 -> {
                val scope = receiver as CoroutineScope
                return (create(completion as Continuation<Any?>, scope) as MultiStateSuspendLambda).invokeSuspend(unit)
            }

            10 -> {
                val scope = receiver as CoroutineScope
                return (create(completion as Continuation<Any?>, scope) as MultiStateSuspendLambda).invokeSuspend(unit)
            }

            else -> {
                val scope = receiver as CoroutineScope
                return (create(completion as Continuation<Any?>, scope) as MultiStateSuspendLambda).invokeSuspend(unit)
            }
        }
    }

    /**
     * Copies carry [captured] over with a cast to the body's type, so a wrong type fails here with
     * ClassCastException rather than inside invokeSuspend.
     */
    override fun create(completion: Continuation<Any?>?, value: Any?): Continuation<Any?> {
        when (state) {
            0 -> return MultiStateSuspendLambda(captured as DefaultDebugIndicationInstance, completion, 0)
            1 -> return MultiStateSuspendLambda(captured as FocusableNode, completion, 1)
            2 -> return MultiStateSuspendLambda(captured as PendingEntryOwner, completion, 2)
            3 -> return MultiStateSuspendLambda(captured as LazyLayoutScrollDeltaBetweenPasses, completion, 3)
            // The index travels in label, so create reads label here. A lambda made with index 7
            // gives copies whose label is 7.
            4 -> return MultiStateSuspendLambda(captured as LazyListState, label, completion)
            5 -> return MultiStateSuspendLambda(captured as AwaitedValueOwner, completion, 5)
            6 -> {
                val lambda = MultiStateSuspendLambda(2, completion)
                // The old captured value is dropped, so each copy keeps the receiver it was
                // invoked with.
                lambda.captured = value
                return lambda
            }

            7 -> return MultiStateSuspendLambda(captured as ScopedBlockOwner, completion, 7)
            8 -> return MultiStateSuspendLambda(captured as CompletionSignal, completion, 8)
            9 -> return MultiStateSuspendLambda(captured as SuspendingPointerInputModifierNodeImpl, completion, 9)
            10 -> return MultiStateSuspendLambda(captured as SuspendingDensity, completion, 10)
            else -> return MultiStateSuspendLambda(captured as InteractionTracker, completion, 11)
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        val state = this.state
        var outcome: Any? = Unit
        val suspended: Any? = COROUTINE_SUSPENDED
        when (state) {
            0 -> {
                val step = this.label
                if (step != 0) {
                    if (step == 1) {
                        CoroutineSupport.throwOnFailure(result)
                    } else {
                        // Any label other than 0 or 1 lands here. If illegalState returns, the
                        // body returns null.
                        ThrowHelper.illegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    CoroutineSupport.throwOnFailure(result)
                    // Three fresh counters are made on every start and handed only to the
                    // collector block; this body never reads them.
                    val firstRef = Ref.IntRef()
                    val secondRef = Ref.IntRef()
                    val thirdRef = Ref.IntRef()
                    val owner = captured as DefaultDebugIndicationInstance
                    val receiver = owner.interactionSource.a
                    val block = FlowCollectorLambda(firstRef, secondRef, thirdRef, owner, 1)
                    // The label is set before the call, so a resume that arrives during or after
                    // SharedFlows.collect enters the step-1 branch.
                    this.label = 1
                    // The block, not this body, handles the emitted values. The counters and the
                    // owner reach it through the block's constructor.
                    SharedFlows.collect(receiver, block, this)
                    // This body always reports suspended, whatever SharedFlows.collect returns, and
                    // ends only through a resume.
                    outcome = suspended
                }
                return outcome
            }

            1 -> {
                val step = this.label
                if (step != 0) {
                    if (step == 1) {
                        CoroutineSupport.throwOnFailure(result)
                    } else {
                        ThrowHelper.illegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    CoroutineSupport.throwOnFailure(result)
                    val owner = captured as FocusableNode
                    this.label = 1
                    // bringIntoView gets null as its second argument. If it returns without
                    // suspending, outcome stays Unit and the body ends at once.
                    if (BringIntoView.bringIntoView(owner, null, this) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }

            2 -> {
                // received starts as the resume value. That way both the direct path and the
                // resumed path reach the entry cast below with whatever await produced.
                var received = result
                val step = this.label
                if (step != 0) {
                    if (step != 1) {
                        ThrowHelper.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    CoroutineSupport.throwOnFailure(received)
                } else {
                    CoroutineSupport.throwOnFailure(received)
                    // A new pending entry source is fetched from the holder on every start rather
                    // than kept across runs.
                    val source = (captured as PendingEntryOwner).holder.source.pendingEntry()
                    this.label = 1
                    received = PendingEntries.await(source, this)
                    if (received === suspended) {
                        return suspended
                    }
                }
                // A null entry yields NoEntry.RESULT instead of calling value().
                val entry = received as AwaitedEntry?
                return if (entry != null) entry.value() else NoEntry.RESULT
            }

            3 -> {
                val step = this.label
                if (step != 0) {
                    if (step == 1) {
                        CoroutineSupport.throwOnFailure(result)
                    } else {
                        ThrowHelper.illegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    CoroutineSupport.throwOnFailure(result)
                    // The owner's scroll delta is animated toward 0 with a spring. The cast fixes
                    // it as a Float state with a one-dimensional vector, so a wrong type throws
                    // here.
                    val animatable = (captured as LazyLayoutScrollDeltaBetweenPasses).scrollDeltaBetweenPasses as AnimationState<Float, AnimationVector1D>
                    val spec = SpringSpecs.spring(0.0f, 400.0f, 0.5f, 1)
                    this.label = 1
                    // Whether animateTo suspends or not, the body ends with Unit. On resume the
                    // result is only checked.
                    if (Animations.animateTo(animatable, 0.0f, spec, OneArgLambda(3), this) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }

            4 -> {
                // Body 4 has no resume branch. It runs to the end in one pass, taking the target
                // index from label.
                CoroutineSupport.throwOnFailure(result)
                val owner = captured as LazyListState
                // label only carries the index in this body and is never changed here.
                val index = this.label
                val position = owner.scrollPosition
                // The item animator releases its animations and forgets its key-index map only
                // when either value read from position differs from (index, 0). Moving to the
                // current spot keeps them.
                if (position.indexState.intValue != index || position.scrollOffsetState.intValue != 0) {
                    // For example, index 3 against a stored position of (3, 12) gets here because
                    // the offset differs, and so does (2, 0). A position of (3, 0) skips the
                    // reset.
                    val itemAnimator = owner.itemAnimator
                    itemAnimator.releaseAnimations()
                    itemAnimator.keyIndexMap = null
                }
                // The position always ends at (index, 0) and the cached first-item key is cleared,
                // whether or not the animator was reset.
                position.update(index, 0)
                position.lastKnownFirstItemKey = null
                val remeasurement = owner.remeasurement
                // When remeasurement is null, nothing more is triggered.
                remeasurement?.forceRemeasure()
                return outcome
            }

            5 -> {
                var received = result
                val step = this.label
                if (step != 0) {
                    if (step == 1) {
                        CoroutineSupport.throwOnFailure(received)
                    } else {
                        ThrowHelper.illegalState("call to 'resume' before 'invoke' with coroutine")
                        received = null
                    }
                } else {
                    CoroutineSupport.throwOnFailure(received)
                    val source = (captured as AwaitedValueOwner).source
                    this.label = 1
                    // Body 5 returns whatever source.await returns, so its value reaches the
                    // caller.
                    received = source.await(this)
                }
                // On resume the awaited value arrives as result and is returned unchanged.
                return received
            }

            6 -> {
                val step = this.label
                val scope: CoroutineScope
                if (step != 0) {
                    if (step != 1) {
                        ThrowHelper.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // On resume the scope comes back from [captured], where the loop stored it
                    // before suspending.
                    scope = captured as CoroutineScope
                    CoroutineSupport.throwOnFailure(result)
                } else {
                    CoroutineSupport.throwOnFailure(result)
                    // On first entry, captured already holds the receiver scope that create
                    // stored.
                    scope = captured as CoroutineScope
                }
                // Waits for one frame after another while the scope stays active.
                while (scope.coroutineContext.isActive) {
                    // Each pass stores the scope and label 1 before withFrameNanos, so a resume
                    // reads them back and loops again. The loop ends only when the scope stops
                    // being active or a frame wait suspends.
                    val frameCallback = FrameLambda(12)
                    this.captured = scope
                    this.label = 1
                    val context = this.context
                    // FrameClocks.of is given this coroutine's own context, while activity is
                    // checked on the scope's context.
                    if (FrameClocks.of(context).withFrameNanos(frameCallback, this) === suspended) {
                        outcome = suspended
                        break
                    }
                }
                // Returns Unit when the scope became inactive, and the suspended marker while a
                // frame is awaited.
                return outcome
            }

            7 -> {
                var received = result
                val step = this.label
                if (step != 0) {
                    if (step == 1) {
                        CoroutineSupport.throwOnFailure(received)
                    } else {
                        ThrowHelper.illegalState("call to 'resume' before 'invoke' with coroutine")
                        received = null
                    }
                } else {
                    CoroutineSupport.throwOnFailure(received)
                    // The owner's block is cast to ScopedBlock and wrapped in a ScopedBlockLambda,
                    // which is what coroutineScope runs.
                    val block = (captured as ScopedBlockOwner).block as ScopedBlock
                    this.label = 1
                    // The result of coroutineScope is the body's result.
                    received = CoroutineSupport.coroutineScope(ScopedBlockLambda(block, null, 14), this)
                }
                return received
            }

            8 -> {
                val step = this.label
                if (step != 0) {
                    if (step == 1) {
                        CoroutineSupport.throwOnFailure(result)
                    } else {
                        ThrowHelper.illegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    CoroutineSupport.throwOnFailure(result)
                    val owner = captured as CompletionSignal
                    this.label = 1
                    // If await returns without suspending, the body ends with Unit at once. On
                    // resume the result is only checked.
                    if (CompletionSignal.await(owner, this) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }

            9 -> {
                // captured is cast before label is read, so a wrong type fails even on the resume
                // path.
                val node = captured as SuspendingPointerInputModifierNodeImpl
                val step = this.label
                if (step != 0) {
                    // Labels 1 and 2 both take the resume path, while a start sets label to 2.
                    if (step != 1 && step != 2) {
                        ThrowHelper.illegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    } else {
                        CoroutineSupport.throwOnFailure(result)
                    }
                } else {
                    CoroutineSupport.throwOnFailure(result)
                    // The handler receives the node itself as its receiver, with this continuation
                    // as the one to resume.
                    val handler: PointerInputEventHandler = node.pointerInputEventHandler
                    this.label = 2
                    if (handler.invoke(node, this) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }

            10 -> {
                val step = this.label
                if (step != 0) {
                    if (step == 1) {
                        CoroutineSupport.throwOnFailure(result)
                    } else {
                        ThrowHelper.illegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    CoroutineSupport.throwOnFailure(result)
                    val density = captured as SuspendingDensity
                    this.label = 1
                    // awaitIdle, shown in SuspendingDensity, takes the density's signal and clears
                    // both of its flags. This body then ends with Unit.
                    if (density.awaitIdle(this) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }

            else -> {
                val step = this.label
                if (step != 0) {
                    if (step == 1) {
                        CoroutineSupport.throwOnFailure(result)
                    } else {
                        ThrowHelper.illegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    CoroutineSupport.throwOnFailure(result)
                    val owner = captured as InteractionTracker
                    this.label = 1
                    // A fresh ActiveInteractions holder is made on every start, so nothing
                    // gathered by an earlier run carries over.
                    val ref = ActiveInteractions()
                    val receiver = owner.interactionSource.a
                    val block = ActiveInteractionCollector(3, ref, owner)
                    SharedFlows.collect(receiver, block, this)
                    // As in body 0, this always reports suspended. Ref and owner go into the block
                    // passed to SharedFlows.collect.
                    outcome = suspended
                }
                return outcome
            }
        }
    }
}
