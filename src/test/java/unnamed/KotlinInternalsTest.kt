/*
 * Drives coroutine bodies built around Compose and kotlinx.coroutines types by constructing their
 * frames with chosen arguments and calling them as suspend functions. Each test builds small fakes
 * for what a body reads and starts the body, often undispatched so it runs at once to its first
 * suspension. It then emits events, completes deferreds or cancels jobs, and yields so the body
 * can react before the assertions read the fakes. The run helper starts any two-argument suspend
 * lambda with a receiver, and recorder captures scroll amounts so they can be summed. Tests on
 * runTest use virtual time, so their delays pass without real waiting while keeping their order.
 */
package unnamed

import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart.UNDISPATCHED
import kotlinx.coroutines.Job
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.runTest
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class KotlinInternalsTest {
    /**
     * Passes the lambda and receiver straight to callFn2 and returns the result untyped, so bodies
     * of any declared type are started the same way and each test casts or compares the result
     * itself.
     */
    private suspend fun run(lambda: Any?, receiver: Any?) = callFn2(lambda, receiver)

    /**
     * A scroll scope that consumes every delta in full, returning it unchanged and appending it to
     * out; summing out gives the total distance the body scrolled.
     */
    private fun recorder(out: MutableList<Float>) = object : ScrollingScope {
        override fun scrollBy(delta: Float) = delta.also { out.add(it) }
    }

    /**
     * A delta under the 100 threshold goes out in one step: 30 is scrolled at once, and the 20
     * sent 20 ms later is still taken by the same invocation. A 300 delta goes out as 100 straight
     * away, and the other 200 is spread over several tween frames, so the recorded steps add back
     * to 300 and the animation state ends on 300.
     */
    @Test
    fun wheelDeltaScrollsAtOnceOrByThresholdThenTweenAndWaitsForTheNext() = runTest {
        // Builds a wheel-scroll body whose target and pending delta both hold target, with 100f as
        // the threshold the assertions below depend on.
        fun wheel(target: Float, dispatcher: ScrollDispatcher, state: Ref.ObjectRef<AnimationState<Float, AnimationVector1D>>) =
            AnimateValueCoroutine(Ref.FloatRef().apply { element = target }, state,
                Ref.ObjectRef<MouseWheelScrollDelta>().apply { element = MouseWheelScrollDelta(target, false) }, 100f, MouseWheelScrollingLogic(), 1f, dispatcher)
        // Each call gives a fresh state at 0, so one case's end value never carries into the next.
        fun state() = Ref.ObjectRef<AnimationState<Float, AnimationVector1D>>().apply { element = AnimationState(0f) }
        val small = ArrayList<Float>()
        val dispatcher = ScrollDispatcher()
        // Sent from a child coroutine after 20 ms of virtual time while the first invocation is
        // still running, so it reaches the body through the dispatcher rather than as its starting
        // delta.
        launch { delay(20); dispatcher.trySend(MouseWheelScrollDelta(20f, true)) }
        wheel(30f, dispatcher, state()).invoke(recorder(small))
        assertEquals(listOf(30f, 20f), small) // the second delta came within the 50 ms hold
        val large = ArrayList<Float>()
        val tweened = state()
        // A new dispatcher with nothing queued, so only the 300 delta is scrolled in this case.
        wheel(300f, ScrollDispatcher(), tweened).invoke(recorder(large))
        assertEquals(100f, large[0]) // one threshold at once, then the tween
        assertTrue(large.size > 2)
        assertEquals(300f, large.sum(), 0.01f)
        assertEquals(300f, tweened.element.value, 0.01f)
    }

    /**
     * Slot and iteration order are kept apart. a, b and c take slots 0 to 2, removing slot 0 frees
     * it, and d reuses slot 0 yet iterates after c. The iterator's index is the slot of the
     * element it last returned (c, in slot 2), and remove drops exactly that element from the
     * view.
     */
    @Test
    fun orderedSetIteratesInInsertionOrderAndRemovesTheCurrentSlot() {
        val set = OrderedSet(4)
        listOf("a", "b", "c").forEach { set.add(it) }
        set.removeAt(0)
        set.add("d") // takes slot 0 but comes last
        val view = OrderedSetView(set)
        assertEquals(listOf("b", "c", "d"), view.toList())
        val it = view.iterator() as IteratorState
        it.next()
        assertEquals("c", it.next())
        assertEquals(2, it.index)
        it.remove()
        assertEquals(listOf("b", "d"), view.toList())
    }

    /**
     * The closing block sends 1 and 2 and closes its channel, so collection ends normally with
     * both values. The leaking block returns with its channel still open, and collection must then
     * fail with IllegalStateException. The loop checks both the plain flow and the copy made by
     * create with capacity 4, so fusing in a buffer keeps the check.
     */
    @Suppress("UNCHECKED_CAST")
    @Test
    fun callbackFlowFailsWhenTheBlockLeavesTheChannelOpenAlsoWhenFused() = runBlocking {
        // The receiver arrives untyped and is cast to ProducerChannelScope; closing the channel is
        // what lets the flow finish.
        val closing: suspend (Any?) -> Unit = { s ->
            (s as ProducerChannelScope).channel.send(1)
            s.channel.send(2)
            s.channel.close()
        }
        val got = ArrayList<Any?>()
        CallbackFlowBuilder(closing as Function2<Any?, Any?, Any?>, EmptyCoroutineContext, 0, BufferOverflow.SUSPEND).collect(FlowCollector { got.add(it) })
        assertEquals(listOf<Any?>(1, 2), got)
        val leaking: suspend (Any?) -> Unit = { s -> (s as ProducerChannelScope).channel.send(1) }
        val flow = CallbackFlowBuilder(leaking as Function2<Any?, Any?, Any?>, EmptyCoroutineContext, 0, BufferOverflow.SUSPEND)
        for (f in listOf(flow, flow.create(EmptyCoroutineContext, 4, BufferOverflow.SUSPEND))) {
            // Each collection runs in its own runBlocking, so the failure comes back as an
            // exception for assertThrows instead of failing the outer test coroutine.
            val e = assertThrows(IllegalStateException::class.java) { runBlocking { f.collect(FlowCollector { }) } }
            assertTrue(e.message!!.startsWith("'awaitClose { yourCallbackOrListener.cancel() }' should be used"))
        }
    }

    /**
     * Selector 0 starts the accessibility invalidation loop and selector 1 the content-capture
     * loop. Both managers are invalidated while only the first loop runs, so after a yield only
     * the accessibility callback has fired. The capture invalidation is kept and handled as soon
     * as its loop starts. Both loops run until cancelled, so the test cancels and joins them at
     * the end.
     */
    @Test
    fun delegatingLambdaRunsTheSelectedBoundsLoop() = runBlocking {
        val events = ArrayList<String>()
        // Each manager callback records its own prefixed event, so one list shows which loop
        // handled which invalidation and how often.
        val composition = WrappedComposition(AndroidComposeView(AndroidComposeViewAccessibilityDelegateCompat { events.add("a11y $it") }, AndroidContentCaptureManager { events.add("capture $it") }))
        val a11y = launch(start = UNDISPATCHED) { run(DelegatingSuspendLambda(composition, null, 0), this) }
        composition.owner.composeAccessibilityDelegate.invalidate()
        composition.owner.contentCaptureManager.invalidate()
        yield()
        assertEquals(listOf("a11y 1"), events)
        val capture = launch(start = UNDISPATCHED) { run(DelegatingSuspendLambda(composition, null, 1), this) }
        yield()
        assertEquals(listOf("a11y 1", "capture 1"), events)
        a11y.cancelAndJoin()
        capture.cancelAndJoin()
    }

    /**
     * Event 4, sent on the Initial pass and then the Main pass, creates one hover interaction.
     * Event 5 clears it. A second event 4 followed by detach ends that hover at once. The
     * collector must see four items in order, enter, its exit, a second enter and the exit made by
     * detach, and each exit must point at its own enter.
     */
    @Test
    fun hoverEmitsEnterAndExitAndExitsAtOnceOnDetach() = runBlocking {
        val source = MutableInteractionSourceImpl()
        val got = ArrayList<Any?>()
        // Started undispatched, so the collector is already collecting when the first interaction
        // is emitted.
        val collector = launch(start = UNDISPATCHED) { source.a.collect { got.add(it) } }
        val node = HandleHolderCoroutine()
        node.interactionSource = source
        // The node's scope has a Job that is a child of the test's Job, so its launched work runs
        // on the runBlocking loop, and the yields below let it emit.
        node.attach(CoroutineScope(coroutineContext + Job(coroutineContext[Job])))
        node.onTouchEvent(TouchEvent(4), TouchPhase.Initial, 0L)
        node.onTouchEvent(TouchEvent(4), TouchPhase.Main, 0L)
        yield()
        val enter = node.hoverInteraction!!
        node.onTouchEvent(TouchEvent(5), TouchPhase.Main, 0L)
        yield()
        assertNull(node.hoverInteraction)
        node.onTouchEvent(TouchEvent(4), TouchPhase.Main, 0L)
        yield()
        node.detach()
        yield()
        assertNull(node.hoverInteraction)
        assertEquals(4, got.size)
        assertSame(enter, got[0])
        assertSame(enter, (got[1] as HoverExit).enter)
        assertSame(got[2], (got[3] as HoverExit).enter)
        collector.cancel()
    }

    /**
     * MultiStateSuspendLambda picks its body from the state number passed last. Each section
     * builds the fakes that body reads, starts it, and checks what it changed or returned;
     * sections whose body never ends are cancelled before the next section starts.
     */
    @Test
    fun multiStateBodiesAndTapReset() = runBlocking {
        fun body(target: Any?, state: Int) = MultiStateSuspendLambda(target, null, state)
        // 0: press and hover counters drive the debug indication's flags
        val node = DefaultDebugIndicationInstance(MutableInteractionSourceImpl())
        val counting = launch(start = UNDISPATCHED) { run(body(node, 0), this) }
        val press = PressEvent(0L)
        node.interactionSource.a.emit(press); node.interactionSource.a.emit(HoverEnter()); yield()
        assertTrue(node.isPressed && node.isHovered)
        node.interactionSource.a.emit(ReleaseEvent(press)); yield()
        assertFalse(node.isPressed)
        // Three emissions (press, hover enter and release) give three draws.
        assertEquals(3, node.draws)
        counting.cancel()
        // 1: bring the focused node into view
        val asked = ArrayList<IntBounds>()
        val bounds = IntBounds(0, 40, 10, 60)
        // The node's bounds are handed to its parent exactly once.
        run(body(FocusableNode(bounds, FocusableNode.Parent { asked.add(it) }), 1), this)
        assertEquals(listOf(bounds), asked)
        // 2, 5, 7, 8: awaited results
        assertEquals("entry", run(body(PendingEntryOwner(PendingEntryOwner.Holder(PendingEntryOwner.Source(CompletableDeferred(AwaitedEntry("entry"))))), 2), this))
        // A deferred completed with null makes the body return the NoEntry.RESULT marker instead
        // of null.
        assertSame(NoEntry.RESULT, run(body(PendingEntryOwner(PendingEntryOwner.Holder(PendingEntryOwner.Source(CompletableDeferred<AwaitedEntry?>().apply { complete(null) }))), 2), this))
        assertEquals(5, run(body(AwaitedValueOwner(AwaitedValueOwner.Source(CompletableDeferred(5))), 5), this))
        assertEquals("scoped", run(body(ScopedBlockOwner(ScopedBlock { "scoped" }), 7), this))
        val owner = CompletionSignal()
        val waiting = launch(start = UNDISPATCHED) { run(body(owner, 8), this) }
        // State 8 suspends until done completes, so the job is still active after its undispatched
        // start, and join returns only after the completion.
        assertTrue(waiting.isActive)
        owner.done.complete(Unit); waiting.join()
        // 3: the scroll delta settles to 0 with a spring
        val delta = AnimationState<Float, AnimationVector1D>(40f)
        // The body runs to its end, by which time the spring has carried the delta from 40 to
        // exactly 0.
        run(body(LazyLayoutScrollDeltaBetweenPasses(delta), 3), this)
        assertEquals(0f, delta.value, 0f)
        // 4: scroll to item 7
        var remeasured = 0
        val list = LazyListState(LazyListState.ScrollPosition(2, 15), LazyListState.ItemAnimator().apply { animations["k"] = 1 }, LazyListState.Remeasurement { remeasured++ })
        list.scrollPosition.lastKnownFirstItemKey = "lastKey"
        // This constructor takes the list and the target index 7 and is run with a bare
        // ScrollScope. The scroll sets index 7 with offset 0, clears pending item animations and
        // the last known key, and asks for exactly one remeasure.
        run(MultiStateSuspendLambda(list, 7, null), object : ScrollScope {})
        assertEquals(7, list.scrollPosition.indexState.intValue); assertEquals(0, list.scrollPosition.scrollOffsetState.intValue)
        assertTrue(list.itemAnimator.animations.isEmpty()); assertNull(list.scrollPosition.lastKnownFirstItemKey); assertEquals(1, remeasured)
        // 6: frame ticker runs while its scope is active
        val clock = FrameClock()
        // Launching in clock's context gives the ticker that clock. The wait below ends once three
        // frames are counted, and the 30 s timeout makes a stalled ticker fail the test instead of
        // hanging it.
        val ticker = launch(clock) { run(MultiStateSuspendLambda(2, null), this) }
        withTimeout(30_000) { while (clock.frames < 3) delay(10) }
        ticker.cancelAndJoin()
        // 9: the pointer-input handler runs in the node
        val handled = ArrayList<Any?>()
        // The handler records the scope it is called with, and the assertion shows that scope is
        // the pointer node itself.
        val pointer = SuspendingPointerInputModifierNodeImpl(PointerInputEventHandler { scope, c -> callSuspend(c) { handled.add(scope) } })
        run(body(pointer, 9), this)
        assertEquals(listOf<Any?>(pointer), handled)
        // 11: active interactions are published on the owner
        val holder = InteractionTracker(MutableInteractionSourceImpl())
        // Started undispatched so it is collecting before the press is emitted. The owner's list
        // holds only interactions that are still open, so the release empties it.
        val tracking = launch(start = UNDISPATCHED) { run(body(holder, 11), this) }
        holder.interactionSource.a.emit(press); yield()
        assertEquals(listOf<Any?>(press), holder.interactions)
        holder.interactionSource.a.emit(ReleaseEvent(press)); yield()
        assertTrue(holder.interactions.isEmpty())
        tracking.cancel()
        // 10: the tap reset takes the press signal, so a second reset waits for the press to end
        val density = SuspendingDensity(java.lang.reflect.Proxy.newProxyInstance(Density::class.java.classLoader, arrayOf(Density::class.java)) { _, _, args ->
            (args[0] as Float) * 2f
        } as Density)
        // The Density proxy doubles its float argument, so 3f gives 6f, which shows toPx is
        // forwarded to it.
        assertEquals(6f, density.toPx(3f))
        // This first reset takes the press signal and returns straight away, so the next one has
        // to wait.
        run(body(density, 10), this)
        val reset = launch(start = UNDISPATCHED) { run(body(density, 10), this) }
        yield()
        assertTrue(reset.isActive)
        // cancel lets the waiting reset finish, and after it has finished, cancelled reads false.
        density.cancel()
        reset.join()
        assertFalse(density.cancelled)
    }

    /**
     * Seeking from A to B at 0.25 of a 400 ms transition sets B as the target, stores the
     * fraction, and plays to 0.25 × 400 = 100 ms, which is 100,000,000 ns. The store then holds
     * this transition as its active one.
     */
    @Test
    fun seekToPlaysTheTransitionToTheFraction() = runBlocking {
        val store = SeekableState("A")
        val transition = TransitionAnimation(400, "A")
        val seek = StateCollectLambda("B", "A", store, transition, 0.25f, null)
        // Calls the lambda with the current continuation directly, without dispatch; it either
        // returns its result at once or suspends and resumes the test later.
        suspendCoroutineUninterceptedOrReturn<Any?> { seek.invoke(it) }
        assertEquals("B", transition.targetValueState.value)
        assertEquals(0.25f, store.progress.floatValue())
        assertEquals(100_000_000L, transition.playTimeNanos)
        assertSame(transition, store.activeTransition)
    }

    /**
     * Under runTest's virtual time each delay passes at once but in order. The shared upstream is
     * not started before a subscriber appears, and the value falls back to 0 within 50 ms after
     * the only subscriber is cancelled.
     */
    @Test
    fun sharingStartAndPressEmits() = runTest {
        // stateIn's start: while subscribed, the upstream is shared; after the last subscriber it resets
        val holder = StateFlowHolder(0f)
        val source = FlowSourceOf(flow { emit(7f); awaitCancellation() })
        val sharing = launch { run(SuspendingTaskLambda(StartPolicies.whileSubscribed(0, 0), source, holder, 0f, null, 3), this) }
        delay(30)
        assertEquals(0f, holder.state.value)
        val subscriber = launch { holder.state.collect { } }
        delay(50)
        assertEquals(7f, holder.state.value)
        subscriber.cancel()
        delay(50)
        assertEquals(0f, holder.state.value)
        sharing.cancel()
        val eager = StateFlowHolder(0f)
        // With EAGERLY the upstream runs without any subscriber, and run returns after the
        // one-value flow ends, so 3 is already stored.
        run(SuspendingTaskLambda(StartPolicies.EAGERLY, FlowSourceOf(flow { emit(3f) }), eager, 0f, null, 3), this)
        assertEquals(3f, eager.state.value)
        // press after the tap delay in a scroll container; a quick tap emits press then release
        val source2 = MutableInteractionSourceImpl()
        val got = ArrayList<Any?>()
        val collector = launch(start = UNDISPATCHED) { source2.a.collect { got.add(it) } }
        // Built with true, the node holds its press back: 50 ms later nothing has been emitted,
        // and only when the body ends does a press at 42 arrive and become the node's
        // pressInteraction.
        val clickable = ClickableNodeBase(true)
        val pressing = launch(start = UNDISPATCHED) { run(TimedEmitLambda(clickable, 42L, source2.emitter, null, 0), this) }
        delay(50); yield()
        assertTrue(got.isEmpty())
        pressing.join(); yield()
        assertEquals(42L, (got.single() as PressEvent).pressPosition)
        assertSame(got[0], clickable.pressInteraction)
        val delayJob = Job()
        // Selector 1 waits on the Awaitable around delayJob, so while that job is incomplete only
        // the earlier press is in the list. Completing it makes the body emit a press and then a
        // release that refers to that press.
        val tap = launch(start = UNDISPATCHED) { run(TimedEmitLambda(Awaitable(delayJob), 9L, source2.emitter, null, 1), this) }
        yield()
        assertEquals(1, got.size)
        delayJob.complete(); tap.join(); yield()
        assertSame(got[1], (got[2] as ReleaseEvent).press)
        collector.cancel()
        // accessibility scrollBy animates the packed offset's axis value and adds up what was consumed
        val scrolled = ArrayList<Float>()
        val consumed = Ref.FloatRef()
        // Packs 5 into the high 32 bits and 120 into the low 32 bits. The body scrolls the 120
        // half, and both the consumed total and the recorded deltas reach 120 within 0.05.
        val offset = (5f.toRawBits().toLong() shl 32) or (120f.toRawBits().toLong() and 0xffffffffL)
        run(TimedEmitLambda(ScrollLogic(true), offset, consumed, null, 2), recorder(scrolled))
        assertEquals(120f, consumed.element, 0.05f)
        assertEquals(120f, scrolled.sum(), 0.05f)
    }
}
