/*
 * Runs image-loading, lifecycle, future, seek-map and continuation internals on the JVM with small
 * fakes set through their fields. Each test builds the object, sets the state it reads, triggers
 * one call such as run, onStateChanged or resumeWith, and checks the fields that call changes. The
 * job helper gives every dispatch case an engine job with one registered request and two pending
 * callbacks.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.common.util.concurrent.SettableFuture;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;

import org.junit.Test;

public class LibraryInternalsTest {
    /**
     * Registers the request with an executor that runs each task on the calling thread, so
     * dispatch effects are visible as soon as run returns. Two pending callbacks let the test
     * watch the count fall once per run.
     */
    private static EngineJob job(ImageLoadRequest registered) {
        EngineJob job = new EngineJob();
        job.callbacks.callbacksAndExecutors.add(new ResourceCallbackAndExecutor(registered, Runnable::run));
        job.pendingCallbacks = 2;
        return job;
    }

    /**
     * Mode 0 hands the job's exception to a registered request at log level 5. Mode 1 hands over
     * the resource and data source, raises the acquire count from 1 to 2 and removes the callback.
     * A request that is not registered receives nothing, yet each run still lowers
     * pendingCallbacks, and the mode-1 run brings the acquire count from 2 back to 1.
     */
    @Test
    public void resultDispatchTaskNotifiesOnlyRegisteredRequestsAndCountsDown() {
        ImageLoadRequest request = new ImageLoadRequest();
        EngineJob failed = job(request);
        failed.exception = new Exception("load failed");
        new ResultDispatchTask(failed, request, 0).run();
        assertSame(failed.exception, request.failure);
        assertEquals(5, request.failureLogLevel);
        assertEquals(1, failed.pendingCallbacks);

        EngineJob ready = job(request);
        ready.engineResource = new EngineJob.Resource("logo");
        ready.engineResource.acquire();
        ready.dataSource = "REMOTE";
        new ResultDispatchTask(ready, request, 1).run();
        assertSame(ready.engineResource, request.resource);
        assertEquals("REMOTE", request.dataSource);
        assertEquals(2, ready.engineResource.acquired);
        assertTrue(ready.callbacks.callbacksAndExecutors.isEmpty());
        assertEquals(1, ready.pendingCallbacks);

        ImageLoadRequest removed = new ImageLoadRequest();
        new ResultDispatchTask(ready, removed, 1).run();
        new ResultDispatchTask(failed, removed, 0).run();
        assertNull(removed.resource);
        assertNull(removed.failure);
        assertEquals(0, ready.pendingCallbacks);
        assertEquals(1, ready.engineResource.acquired);
        assertEquals(0, failed.pendingCallbacks);
    }

    /**
     * The bound observer counts as active only from STARTED on. ON_START delivers the current
     * value, and since the observer moves the owner back to CREATED during delivery, it ends
     * inactive with no active count left on the live value. ON_DESTROY with a DESTROYED owner
     * removes it from both the live value and the registry.
     */
    @Test
    public void lifecycleBoundObserverFollowsItsOwner() {
        LifecycleRegistry registry = new LifecycleRegistry();
        LiveValue live = new LiveValue();
        live.value = "v1";
        live.hasValue = true;
        List<Object> seen = new ArrayList<>();
        ValueObserver observer = value -> {
            seen.add(value);
            // The owner stops while the value is handed over, so the state must be dispatched again.
            registry.currentState = LifecycleState.CREATED;
        };
        LifecycleBoundObserver bound = new LifecycleBoundObserver(live, () -> registry, observer);
        live.observers.put(observer, bound);
        registry.observers.add(bound);

        registry.currentState = LifecycleState.CREATED;
        assertFalse(bound.isActive());
        registry.currentState = LifecycleState.STARTED;
        assertTrue(bound.isActive());
        bound.onStateChanged(null, LifecycleEvent.ON_START);
        assertEquals(List.of("v1"), seen);
        assertFalse(bound.active);
        assertEquals(0, live.activeCount);

        registry.currentState = LifecycleState.DESTROYED;
        bound.onStateChanged(null, LifecycleEvent.ON_DESTROY);
        assertTrue(live.observers.isEmpty());
        assertTrue(registry.observers.isEmpty());
    }

    /**
     * toString names the delegate. run copies the delegate's completed value into the future and
     * then clears the delegate field.
     */
    @Test
    public void delegatingFutureMirrorsItsDelegate() throws Exception {
        DelegatingFuture future = new DelegatingFuture();
        SettableFuture<String> delegate = SettableFuture.create();
        future.delegate = delegate;
        assertTrue(future.toString().contains("delegate=[" + delegate + "]"));
        delegate.set("done");
        future.run();
        assertEquals("done", future.get());
        assertNull(future.delegate);
    }

    /**
     * At 8000 Hz one 2-byte block lasts 125 µs. 500,000 µs is block 4000 at byte 44 + 8000, an
     * exact hit, so both points are the same. 500,100 µs lies inside block 4000, so the pair is
     * 500,000 µs and the next block at 500,125 µs, byte 44 + 8002. 5 s is past the end and clamps
     * to the last block, 7999.
     */
    @Test
    public void constantBitrateSeekMapMapsTimeToBlocks() {
        // 8000 blocks of 2 bytes at 8000 Hz after a 44-byte header: one second.
        ConstantBitrateSeekMap map = new ConstantBitrateSeekMap(new SampleFormat(2, 8000), 1, 44, 44 + 16000);
        assertTrue(map.isSeekable());
        assertEquals(1_000_000L, map.getDurationUs());

        SeekPoints exact = map.getSeekPoints(500_000);
        assertEquals(500_000L, exact.first.timeUs);
        assertEquals(44 + 8000L, exact.first.position);
        assertSame(exact.first, exact.second);

        SeekPoints between = map.getSeekPoints(500_100);
        assertEquals(500_000L, between.first.timeUs);
        assertEquals(500_125L, between.second.timeUs);
        assertEquals(44 + 8002L, between.second.position);

        SeekPoints past = map.getSeekPoints(5_000_000);
        assertEquals(44 + 2 * 7999L, past.first.position);
        assertSame(past.first, past.second);
    }

    /**
     * resumeWith keeps its value in L$0 and reenters the function with a null argument and the
     * frame itself as the continuation. It sets the label's sign bit, so 1 becomes
     * Integer.MIN_VALUE | 1, and passes the function's return value "page 2" on to the completion.
     */
    @Test
    public void resumeContinuationReentersItsSuspendFunctionAndHandsTheResultOn() {
        List<Object> completed = new ArrayList<>();
        Continuation completion = new Continuation() {
            @Override
            public kotlin.coroutines.CoroutineContext getContext() {
                return kotlin.coroutines.EmptyCoroutineContext.INSTANCE;
            }

            @Override
            public void resumeWith(Object result) {
                completed.add(result);
            }
        };
        List<Object> calls = new ArrayList<>();
        ResumeContinuation[] frame = new ResumeContinuation[1];
        frame[0] = new ResumeContinuation((arg, continuation) -> {
            calls.add(arg);
            assertSame(frame[0], continuation);
            return "page " + frame[0].L$0;
        }, completion);
        frame[0].label = 1;
        frame[0].resumeWith("2");
        assertEquals(java.util.Collections.singletonList(null), calls);
        assertEquals(Integer.MIN_VALUE | 1, frame[0].label);
        assertEquals(java.util.Collections.singletonList("page 2"), completed);
    }
}
