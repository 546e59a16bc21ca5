/*
 * Holds eight unrelated suspend bodies in one class, chosen by stateIndex, and each runs as a
 * labeled state machine. The fields receiver, input, output and callback carry each body's
 * captured values, and what they hold depends on stateIndex. Some bodies also write locals back
 * into receiver and input so the values survive a suspension. invoke calls create to copy the
 * captured values into a fresh instance bound to the new completion, then runs invokeSuspend on it
 * with Unit. Bodies 2, 4 and 5 keep the argument passed to invoke in receiver, and the others
 * ignore it. Body 3 builds body 2 instances itself to handle start commands.
 */
package unnamed

import android.graphics.Rect
import android.view.ScrollCaptureSession
import com.google.android.gms.internal.oss_licenses.zzv
import com.google.android.gms.oss.licenses.v2.zzbg
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader
import java.net.URLConnection
import java.util.function.Consumer
import javax.net.ssl.HttpsURLConnection
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import org.json.JSONObject

class SuspendingTaskLambda : SuspendingLambda, Function2<Any?, Any?, Any?> {
    /**
     * Resume point of the running body. 0 means not yet started, and each body accepts only its
     * own set of later values; any other value leads to the resume-before-invoke error.
     */
    var label: Int = 0
    /**
     * Picks the body in invoke, create and invokeSuspend. Any value other than 0 to 6 runs the
     * last body, and the zzv constructor sets it to 7.
     */
    val stateIndex: Int
    /**
     * For bodies 2, 4 and 5 this holds the argument given to invoke. Body 4 also writes its scope
     * back here before each suspension.
     */
    var receiver: Any? = null
    /**
     * Body 4 replaces this with its Ref.FloatRef, so the holder is still reachable after a
     * suspension.
     */
    var input: Any? = null
    /**
     * The fourth captured value. Depending on the body it is a state, a Consumer, an initial
     * Float, an InfiniteTransition, a TransitionAnimation or an error block.
     */
    val callback: Any?
    var output: Any? = null

    /**
     * General constructor. create uses it for bodies 0, 1, 3 and 6, which keep all four captured
     * values as given.
     */
    constructor(
        receiver: Any?,
        input: Any?,
        output: Any?,
        callback: Any?,
        completion: Continuation<Any?>?,
        stateIndex: Int
    ) : super(2, completion) {
        this.stateIndex = stateIndex
        this.receiver = receiver
        this.input = input
        this.output = output
        this.callback = callback
    }

    /**
     * Builds the last body. receiver and input take the two values and callback takes the state
     * that receives the loaded text. output starts null and is filled on the first run.
     */
    constructor(info: zzv?, loader: zzbg?, state: MutableValueState?, completion: Continuation<Any?>?) : super(2, completion) {
        stateIndex = 7
        receiver = info
        input = loader
        callback = state
    }

    /**
     * Leaves receiver unset. create uses it for bodies 2 and 5, which then fill receiver from the
     * invoke argument, and body 3 uses it to build its body 2 command handler.
     */
    constructor(
        input: Any?,
        output: Any?,
        callback: Any?,
        completion: Continuation<Any?>?,
        stateIndex: Int
    ) : super(2, completion) {
        this.stateIndex = stateIndex
        this.input = input
        this.output = output
        this.callback = callback
    }

    /**
     * Builds body 4. create fills receiver with the launch scope, and input later holds the frame
     * loop's Ref.FloatRef.
     */
    constructor(output: MutableValueState?, transition: InfiniteTransition?, completion: Continuation<Any?>?) : super(2, completion) {
        stateIndex = 4
        this.output = output
        callback = transition
    }

    /**
     * Each branch only casts the argument to the type its body expects before handing it to
     * create; the actual work is in create and invokeSuspend.
     */
    override fun invoke(scope: Any?, continuation: Any?): Any? {
        val unit = Unit
        return when (stateIndex) {
            0 -> {
                val launchScope = scope as CoroutineScope?
                (create(continuation as Continuation<Any?>?, launchScope) as SuspendingTaskLambda).invokeSuspend(unit)
            }
            1 -> {
                val launchScope = scope as CoroutineScope?
                (create(continuation as Continuation<Any?>?, launchScope) as SuspendingTaskLambda).invokeSuspend(unit)
            }
            2 -> {
                val command = scope as ShareCommand?
                (create(continuation as Continuation<Any?>?, command) as SuspendingTaskLambda).invokeSuspend(unit)
            }
            3 -> {
                val launchScope = scope as CoroutineScope?
                (create(continuation as Continuation<Any?>?, launchScope) as SuspendingTaskLambda).invokeSuspend(unit)
            }
            4 -> {
                val launchScope = scope as CoroutineScope?
                (create(continuation as Continuation<Any?>?, launchScope) as SuspendingTaskLambda).invokeSuspend(unit)
                COROUTINE_SUSPENDED
            }
            5 -> {
                val launchScope = scope as CoroutineScope?
                (create(continuation as Continuation<Any?>?, launchScope) as SuspendingTaskLambda).invokeSuspend(unit)
            }
            6 -> {
                val launchScope = scope as CoroutineScope?
                (create(continuation as Continuation<Any?>?, launchScope) as SuspendingTaskLambda).invokeSuspend(unit)
            }
            else -> {
                val launchScope = scope as CoroutineScope?
                (create(continuation as Continuation<Any?>?, launchScope) as SuspendingTaskLambda).invokeSuspend(unit)
            }
        }
    }

    /**
     * Copies the captured values into a new instance bound to completion, so each invoke runs from
     * label 0 on its own state rather than on this template.
     */
    override fun create(completion: Continuation<Any?>?, value: Any?): Continuation<Any?> {
        val callback = this.callback
        return when (stateIndex) {
            0 -> SuspendingTaskLambda(
                receiver,
                input as AnimatableValue?,
                output as MutableValueState?,
                callback as MutableValueState?,
                completion,
                0
            )
            1 -> SuspendingTaskLambda(
                receiver as ScrollCaptureController?,
                input as ScrollCaptureSession?,
                output as Rect?,
                callback as Consumer<*>?,
                completion,
                1
            )
            2 -> {
                val lambda = SuspendingTaskLambda(input as FlowSource?, output as StateFlowHolder?, callback as Float?, completion, 2)
                // Body 2 receives the ShareCommand to handle through receiver.
                lambda.receiver = value
                lambda
            }
            3 -> SuspendingTaskLambda(
                receiver as StartPolicy?,
                input as FlowSource?,
                output as StateFlowHolder?,
                callback as Float?,
                completion,
                3
            )
            4 -> {
                val lambda = SuspendingTaskLambda(output as MutableValueState?, callback as InfiniteTransition?, completion)
                lambda.receiver = value
                lambda
            }
            5 -> {
                val lambda = SuspendingTaskLambda(input as SeekableState?, output as StateKey?, callback as TransitionAnimation?, completion, 5)
                lambda.receiver = value
                lambda
            }
            6 -> SuspendingTaskLambda(
                receiver as RemoteJsonRequest?,
                input as Map<*, *>?,
                output as JsonHandler?,
                callback as SuspendBlock?,
                completion,
                6
            )
            else -> SuspendingTaskLambda(receiver as zzv?, input as zzbg?, callback as MutableValueState?, completion)
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        var unit: Any? = Unit
        val callback = this.callback
        val suspended = COROUTINE_SUSPENDED
        return when (stateIndex) {
            // Animates animatable toward target, using the spec read from the output state, and
            // then passes the value reached to the listener held in callback, if there is one.
            0 -> {
                val target = receiver
                val animatable = input as AnimatableValue
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        ThrowHelper.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    CoroutineSupport.throwOnFailure(result)
                } else {
                    CoroutineSupport.throwOnFailure(result)
                    // When the target already matches, nothing is animated and the listener is not
                    // called.
                    if (Intrinsics.areEqual(target, (animatable.targetState as SnapshotValueState).value)) {
                        return unit
                    }
                    val specState: ValueState = output as MutableValueState
                    val spec = specState.value as TransitionSpec?
                    this.label = 1
                    if (AnimatableValue.animateTo(animatable, target, spec, this) === suspended) {
                        return suspended
                    }
                }
                val listenerState: ValueState = callback as MutableValueState
                // The listener is read only after the animation finishes, so the listener current
                // at that moment is the one notified.
                val listener = listenerState.value as Function1<Any?, Any?>?
                listener?.invoke(animatable.currentValue())
                unit
            }
            // Asks the controller to capture an image of the session within the requested rect,
            // then gives the returned bounds, converted back to a Rect, to the consumer.
            1 -> {
                val label = this.label
                val captured: Any?
                if (label != 0) {
                    if (label != 1) {
                        ThrowHelper.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    CoroutineSupport.throwOnFailure(result)
                    // On resume, the bounds captured by onCaptureImage arrive as the resume
                    // result.
                    captured = result
                } else {
                    CoroutineSupport.throwOnFailure(result)
                    val controller = receiver as ScrollCaptureController?
                    val session = input as ScrollCaptureSession?
                    val rect = output as Rect
                    // Rect edges are copied in left, top, right, bottom order; for example,
                    // Rect(0, 10, 100, 200) becomes IntBounds(0, 10, 100, 200).
                    val requested = IntBounds(rect.left, rect.top, rect.right, rect.bottom)
                    this.label = 1
                    captured = ScrollCaptureController.onCaptureImage(controller, session, requested, this)
                    if (captured === suspended) {
                        return suspended
                    }
                }
                val bounds = captured as IntBounds?
                @Suppress("UNCHECKED_CAST")
                val consumer = callback as Consumer<Any?>
                consumer.accept(GraphicsConversions.toRect(bounds))
                unit
            }
            // Handles one ShareCommand by its ordinal. 0 collects upstream into the shared holder,
            // 1 does nothing, and 2 resets the holder's state to the initial value kept in
            // callback.
            2 -> {
                val shared = output as StateFlowHolder
                val label = this.label
                if (label != 0) {
                    if (label == 1) {
                        CoroutineSupport.throwOnFailure(result)
                        return unit
                    }
                    ThrowHelper.illegalState("call to 'resume' before 'invoke' with coroutine")
                } else {
                    CoroutineSupport.throwOnFailure(result)
                    val ordinal = (receiver as ShareCommand).ordinal
                    if (ordinal == 0) {
                        val upstream = input as FlowSource
                        this.label = 1
                        // If collection suspends, COROUTINE_SUSPENDED is returned, and on resume
                        // label 1 only rethrows a failure.
                        if (upstream.collect(shared, this) === suspended) {
                            unit = suspended
                        }
                        return unit
                    }
                    if (ordinal == 1) {
                        return unit
                    }
                    if (ordinal == 2) {
                        // Only a real initial value can be restored. The NO_VALUE marker leads to
                        // the unsupported error instead of a reset.
                        val initial: Any? = callback as Float?
                        if (initial !== CoroutineDefaults.NO_VALUE) {
                            shared.updateState(null, initial)
                            return unit
                        }
                        Failures.unsupported("MutableStateFlow.resetReplayCache is not supported")
                    } else {
                        Failures.noWhenBranchMatched()
                    }
                }
                null
            }
            // Starts sharing upstream into the holder according to the StartPolicy in receiver.
            // EAGERLY collects at once, and LAZILY waits for a subscriber and then collects. Any
            // other policy turns subscription counts into commands that body 2 instances handle.
            3 -> {
                val upstream = input as FlowSource
                val shared = output as StateFlowHolder
                val label = this.label
                // Label 1 is the eager collect, 2 the wait for a subscriber, 3 the collect after
                // it, and 4 the command pipeline. Only label 2 continues on resume; the others
                // just finish.
                if (label != 0) {
                    if (label == 1) {
                        CoroutineSupport.throwOnFailure(result)
                        return unit
                    }
                    if (label != 2) {
                        if (label != 3 && label != 4) {
                            ThrowHelper.illegalState("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        CoroutineSupport.throwOnFailure(result)
                        return unit
                    }
                    CoroutineSupport.throwOnFailure(result)
                } else {
                    CoroutineSupport.throwOnFailure(result)
                    val started = receiver as StartPolicy?
                    if (started === StartPolicies.EAGERLY) {
                        this.label = 1
                        if (upstream.collect(shared, this) === suspended) {
                            return suspended
                        }
                        return unit
                    }
                    if (started !== StartPolicies.LAZILY) {
                        // The subscription count flow is transformed by a block built from the
                        // policy into a flow of commands.
                        val subscriptions = shared.subscriptionCount()
                        val commands = StartCommandBlock(started, null)
                        val context = EmptyCoroutineContext
                        val overflow = BufferOverflow.SUSPEND
                        val commandFlow = LatestTransformFlow(commands, subscriptions, context, -2, overflow)
                        val skipInitial = SuspendBlock(2, null, 3)
                        // distinctUntilChanged drops a command that equals the one before it, so
                        // body 2 runs only when the command changes.
                        val distinctCommands = FlowOps.distinctUntilChanged(
                            FlowOps.distinctUntilChanged(FilteredFlow(commandFlow, skipInitial, 2))
                        )
                        // Each command is handled by a body 2 instance that shares the same
                        // upstream, holder and initial value.
                        val onCommand = SuspendingTaskLambda(upstream, shared, callback as Float?, null, 2)
                        this.label = 4
                        // Commands go through CollectLatestBlock and a buffer of 0 and are
                        // collected into NoOpCollector, because only the side effects of body 2
                        // matter here.
                        val collectBlock = CollectLatestBlock(onCommand, null, 0)
                        val collected = FlowOps.buffer(LatestTransformFlow(collectBlock, distinctCommands, context, -2, overflow), 0)
                            .collect(NoOpCollector.INSTANCE, this)
                        if (collected === suspended) {
                            return suspended
                        }
                        return unit
                    }
                    val subscriptions = shared.subscriptionCount()
                    // Suspends until a subscription count passes PositiveCountPredicate. Only
                    // after that does the lazy policy collect upstream.
                    val hasSubscriber = PositiveCountPredicate(2, null)
                    this.label = 2
                    if (FlowOps.first(subscriptions, hasSubscriber, this) === suspended) {
                        return suspended
                    }
                }
                // Reached right after the wait for a subscriber completes, either synchronously or
                // on resume with label 2.
                this.label = 3
                if (upstream.collect(shared, this) !== suspended) {
                    return unit
                }
                unit = suspended
                unit
            }
            // Drives an infinite transition one frame at a time. Each pass runs a FrameCallback
            // inside withFrameNanos. When the holder reads 0, the loop first waits for a snapshot
            // flow to produce a value that passes FirstMatchPredicate, and only then requests the
            // next frame.
            4 -> {
                val label = this.label
                val holder: Ref.FloatRef
                val scope: CoroutineScope?
                if (label != 0) {
                    if (label != 1) {
                        if (label != 2) {
                            ThrowHelper.illegalState("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        holder = input as Ref.FloatRef
                        scope = receiver as CoroutineScope?
                        CoroutineSupport.throwOnFailure(result)
                    } else {
                        holder = input as Ref.FloatRef
                        scope = receiver as CoroutineScope?
                        CoroutineSupport.throwOnFailure(result)
                        // After a frame resumes, a holder of 0 makes the body wait on the snapshot
                        // flow before the loop requests another frame.
                        if (holder.element == 0.0f) {
                            val reader = ScopeReadLambda(5, scope)
                            val snapshot = SnapshotFlowBlock(reader, null)
                            val flow = BlockFlow(2, snapshot)
                            val predicate = FirstMatchPredicate(2, null)
                            // Scope and holder are saved into fields before suspending, because
                            // locals are lost when the method returns COROUTINE_SUSPENDED.
                            receiver = scope
                            input = holder
                            this.label = 2
                            if (FlowOps.first(flow, predicate, this) === suspended) {
                                return suspended
                            }
                        }
                    }
                } else {
                    CoroutineSupport.throwOnFailure(result)
                    scope = receiver as CoroutineScope?
                    holder = Ref.FloatRef()
                    // The holder starts at 1, so the first frame runs without waiting on the
                    // snapshot flow.
                    holder.element = 1.0f
                }
                // Runs one frame at a time; while the holder reads 0 it waits for the snapshot condition first.
                while (true) {
                    // Each pass builds a new FrameCallback from the state, transition, holder and
                    // scope.
                    val state = output as MutableValueState?
                    val transition = callback as InfiniteTransition?
                    val frameCallback = FrameCallback(state, transition, holder, scope)
                    receiver = scope
                    input = holder
                    this.label = 1
                    // If the context already carries FrameContextKey, the body calls
                    // FrameErrors.fail and leaves the loop instead of requesting a frame.
                    if (context.get(FrameContextKey.KEY) != null) {
                        FrameErrors.fail()
                        break
                    }
                    // The frame clock is taken from this coroutine's context on every pass.
                    if (FrameClocks.of(context).withFrameNanos(frameCallback, this) === suspended) {
                        return suspended
                    }
                    if (holder.element == 0.0f) {
                        val reader = ScopeReadLambda(5, scope)
                        val snapshot = SnapshotFlowBlock(reader, null)
                        val flow = BlockFlow(2, snapshot)
                        val predicate = FirstMatchPredicate(2, null)
                        receiver = scope
                        input = holder
                        this.label = 2
                        if (FlowOps.first(flow, predicate, this) === suspended) {
                            return suspended
                        }
                    }
                }
                null
            }
            // Moves a seekable transition toward key. If the current target differs from key, it
            // runs SeekBlock under the state's mutex. If the current target already equals key, it
            // animates progress to the matching end over the remaining time.
            5 -> {
                val animation = callback as TransitionAnimation
                val key = output as StateKey?
                val state = input as SeekableState
                val label = this.label
                if (label != 0) {
                    if (label != 1 && label != 2) {
                        ThrowHelper.illegalState("call to 'resume' before 'invoke' with coroutine")
                        unit = null
                    } else {
                        CoroutineSupport.throwOnFailure(result)
                    }
                } else {
                    CoroutineSupport.throwOnFailure(result)
                    val scope = receiver as CoroutineScope?
                    val currentTarget = state.currentTarget
                    val progress = state.progress
                    if (!Intrinsics.areEqual((currentTarget as SnapshotValueState).value, key)) {
                        this.label = 1
                        // With no active transition, nothing is run and the body finishes at once.
                        val active = state.activeTransition
                        var outcome: Any? = unit
                        if (active != null) {
                            outcome = MutexOps.runExclusive(state.mutex, SeekBlock(active, state, key, null), this)
                            if (outcome !== suspended) {
                                outcome = unit
                            }
                        }
                        if (outcome !== suspended) {
                            return unit
                        }
                    } else {
                        // Remaining time of the transition, in milliseconds.
                        val durationMillis = (animation.durationNanos.value as Number).toLong() / 1000000L
                        // For example, with 300 ms of duration and progress 0.25, a target value
                        // equal to key animates to 1.0 over (1 - 0.25) * 300 = 225 ms; otherwise
                        // it animates back to 0.0 over 0.25 * 300 = 75 ms.
                        val pair: ValuePair
                        if (Intrinsics.areEqual((animation.targetValueState as SnapshotValueState).value, key)) {
                            pair = ValuePair(1.0f, ((1.0f - progress.floatValue()) * durationMillis).toInt())
                        } else {
                            pair = ValuePair(0.0f, (progress.floatValue() * durationMillis).toInt())
                        }
                        val endValue = pair.first
                        val durationMs = pair.second
                        val startValue = progress.floatValue()
                        val spec = AnimationSpecs.tween(durationMs, 6, null)
                        val update = ProgressUpdateCallback(scope, endValue, state, key)
                        this.label = 2
                        if (Animations.animate(startValue, endValue, spec, update, this, 4) !== suspended) {
                            return unit
                        }
                    }
                    unit = suspended
                }
                unit
            }
            // Sends an HTTPS GET to the request's URL with an Accept: application/json header plus
            // each header in input. A 200 response body is parsed as a JSONObject and passed to
            // the handler in output. Any other response code, and any Exception thrown along the
            // way, is reported as a message to onError.
            6 -> {
                val onError = callback as SuspendBlock
                val label = this.label
                val failure: Throwable
                if (label != 0) {
                    if (label != 1 && label != 2) {
                        if (label == 3) {
                            CoroutineSupport.throwOnFailure(result)
                            return unit
                        }
                        ThrowHelper.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // Labels 1 and 2 are the handler and the bad-code callback. An exception
                    // rethrown from either on resume is sent to onError in the same way as a
                    // request failure.
                    failure = try {
                        CoroutineSupport.throwOnFailure(result)
                        return unit
                    } catch (e: Exception) {
                        e
                    }
                } else {
                    CoroutineSupport.throwOnFailure(result)
                    failure = try {
                        val connection: URLConnection = RemoteJsonRequest.urlOf(receiver as RemoteJsonRequest?).openConnection()
                        // A URL that does not give an HttpsURLConnection makes this cast throw
                        // ClassCastException, which the catch below turns into an onError message.
                        val httpsConnection = connection as HttpsURLConnection
                        httpsConnection.requestMethod = "GET"
                        httpsConnection.setRequestProperty("Accept", "application/json")
                        // Keys and values are cast to String, so a non-String entry also throws
                        // inside the try and reaches onError.
                        for (entry in (input as Map<*, *>).entries) {
                            httpsConnection.setRequestProperty(entry.key as String?, entry.value as String?)
                        }
                        val responseCode = httpsConnection.responseCode
                        if (responseCode == 200) {
                            val inputStream: InputStream = httpsConnection.inputStream
                            val reader = BufferedReader(InputStreamReader(inputStream))
                            val builder = StringBuilder()
                            try {
                                while (true) {
                                    // Lines are joined without their line breaks, which JSON
                                    // treats only as whitespace between tokens.
                                    val line = reader.readLine() ?: break
                                    builder.append(line)
                                }
                            } finally {
                                // Closed in finally so the reader and stream are released even if
                                // reading throws.
                                reader.close()
                                inputStream.close()
                            }
                            val json = JSONObject(builder.toString())
                            val handler = output as JsonHandler
                            this.label = 1
                            if (handler.invoke(json, this) === suspended) {
                                return suspended
                            }
                            return unit
                        }
                        // For example, a 404 response becomes the message "Bad response code:
                        // 404".
                        val message = "Bad response code: $responseCode"
                        this.label = 2
                        unit = onError.invoke(message, this)
                        if (unit === suspended) {
                            return suspended
                        }
                        return unit
                    } catch (e: Exception) {
                        e
                    }
                }
                val message = failure.message
                // A failure with no message falls back to its toString, so onError always receives
                // non-null text.
                val text = message ?: failure.toString()
                // On resume, label 3 only rethrows. A failure from onError itself is not caught
                // again.
                this.label = 3
                unit = onError.invoke(text, this)
                if (unit !== suspended) {
                    return unit
                }
                unit = suspended
                unit
            }
            else -> {
                // Calls loader.e with info and stores the result in the state held by callback.
                // When info is null, nothing happens.
                val state: MutableValueState
                val value: Any?
                if (this.label != 0) {
                    state = output as MutableValueState
                    CoroutineSupport.throwOnFailure(result)
                    value = result
                } else {
                    CoroutineSupport.throwOnFailure(result)
                    // A null info ends the body at once, without touching the state.
                    val info = receiver as zzv? ?: return unit
                    state = callback as MutableValueState
                    val loader = input as zzbg
                    // The state is kept in output because the resume path skips this branch and
                    // reads the state from output.
                    output = state
                    this.label = 1
                    value = loader.e(info, this)
                    if (value === suspended) {
                        return suspended
                    }
                }
                // The result is cast to String?, so any other result type throws here.
                state.value = value as String?
                unit
            }
        }
    }
}
