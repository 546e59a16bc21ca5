/*
 * Checks small AndroidX and media helpers under Robolectric: a window strict-mode value, an
 * activity lifecycle dispatcher, a shared file observer with its cleanup task, a priority mapping
 * and a video surface that counts replaced buffers. Each case builds its object directly, seeds
 * the state the object reads (static maps, activity fields, pending buffers) and asserts on that
 * state after one call.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.os.FileObserver;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.window.core.WindowStrictModeException;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AndroidLibraryInternalsTest {
    @Test
    public void strictModeValueThrowsLogsOrStaysQuiet() {
        // STRICT throws WindowStrictModeException with the message "<message> value: <value>", so
        // "bad fold" and 3 give "bad fold value: 3". LOG and QUIET both return null instead.
        StrictModeValue strict = new StrictModeValue(3, "bad fold", null, CheckMode.STRICT);
        try {
            strict.resolve();
            fail();
        } catch (Exception e) {
            assertTrue(e instanceof WindowStrictModeException);
            assertEquals("bad fold value: 3", e.getMessage());
        }
        assertNull(new StrictModeValue(3, "bad fold", null, CheckMode.LOG).resolve());
        StrictModeValue quiet = new StrictModeValue(3, "bad fold", null, CheckMode.QUIET);
        assertNull(quiet.resolve());
        // Once a check has failed, require returns the same instance and skips the new condition,
        // so chained checks keep the first failure.
        assertSame(quiet, quiet.require("other check", null));
    }

    /**
     * Counts calls to onCancelPendingInputEvents so the test can see when the dispatcher cancels
     * input.
     */
    static final class InputView extends View {
        int cancelled;

        InputView(Context context) {
            super(context);
        }

        @Override
        public void onCancelPendingInputEvents() {
            super.onCancelPendingInputEvents();
            cancelled++;
        }
    }

    @Test
    public void lifecycleDispatcherCancelsInputOnStopAndCleansUpOnDestroy() {
        ComponentActivity host = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        InputView content = new InputView(host);
        host.setContentView(content);
        // Dispatcher kind 0 ignores ON_START and cancels the content view's pending input only on
        // ON_STOP.
        new LifecycleDispatcher(host, 0).onStateChanged(null, LifecycleEvent.ON_START);
        assertEquals(0, content.cancelled);
        new LifecycleDispatcher(host, 0).onStateChanged(null, LifecycleEvent.ON_STOP);
        assertEquals(1, content.cancelled);

        // Seeds the state that kind 1 tears down on ON_DESTROY: a context in the helper, a
        // view-model entry, and a draw listener holding a pending runnable.
        host.contextAwareHelper.context = host;
        host.getViewModelStore().map.put("player", new Object());
        int[] reported = new int[1];
        host.viewBinder.pendingRunnable = () -> reported[0]++;
        host.getWindow().getDecorView().getViewTreeObserver().addOnDrawListener(host.viewBinder);
        new LifecycleDispatcher(host, 1).onStateChanged(null, LifecycleEvent.ON_DESTROY);
        assertNull(host.contextAwareHelper.context);
        assertTrue(host.getViewModelStore().map.isEmpty());
        // After destroy, a draw pass no longer runs the pending runnable, so the count stays 0.
        host.getWindow().getDecorView().getViewTreeObserver().dispatchOnDraw();
        assertEquals(0, reported[0]);
    }

    @Test
    public void fileWatcherFansOutAndCleanupTaskRemoves() {
        String path = RuntimeEnvironment.getApplication().getFilesDir().getAbsolutePath();
        MulticastFileObserver watcher = new MulticastFileObserver(path);
        // The static observers map is shared across all tests, keyed by the absolute path, so the
        // watcher is registered by hand.
        MulticastFileObserver.observers.put(path, watcher);
        List<Object> first = new ArrayList<>();
        List<Object> second = new ArrayList<>();
        Callback one = first::add;
        Callback two = second::add;
        watcher.listeners.add(one);
        watcher.listeners.add(two);
        watcher.startWatching();
        // One MOVED_TO event reaches every listener, each receiving the file name.
        watcher.onEvent(FileObserver.MOVED_TO, "store.pb");
        assertEquals(List.of("store.pb"), first);
        assertEquals(List.of("store.pb"), second);

        // Removing one listener leaves the map entry; removing the last listener drops the entry
        // for the path and leaves the listener list empty.
        new CleanupTask(1, path, one).dispose();
        assertSame(watcher, MulticastFileObserver.observers.get(path));
        new CleanupTask(1, path, two).dispose();
        assertFalse(MulticastFileObserver.observers.containsKey(path));
        assertTrue(watcher.listeners.isEmpty());

        Handler handler = new Handler(Looper.getMainLooper());
        Runnable timeout = () -> { };
        handler.postDelayed(timeout, 1000);
        // Kind 0 removes the posted runnable from the host's handler, so it never runs.
        new CleanupTask(0, new CallbackHost(handler), timeout).dispose();
        assertFalse(handler.hasCallbacks(timeout));
    }

    @Test
    public void priorityMappingGoesBothWays() {
        // The int values follow this order: DEFAULT is 0, VERY_LOW is 1 and HIGHEST is 2.
        Priority[] priorities = {Priority.DEFAULT, Priority.VERY_LOW, Priority.HIGHEST};
        for (int i = 0; i < 3; i++) {
            assertEquals(i, PriorityMapping.toInt(priorities[i]));
            assertSame(priorities[i], PriorityMapping.fromInt(i));
        }
        try {
            // An unmapped int throws IllegalArgumentException; a null Priority throws
            // IllegalStateException instead.
            PriorityMapping.fromInt(7);
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("Unknown Priority for value 7", e.getMessage());
        }
        try {
            PriorityMapping.toInt(null);
            fail();
        } catch (IllegalStateException e) {
            assertEquals("PriorityMapping is missing known Priority value null", e.getMessage());
        }
    }

    @Test
    public void videoSurfaceViewRendersOnlyWhenNoBufferWasPending() {
        VideoSurfaceView view = new VideoSurfaceView(RuntimeEnvironment.getApplication());
        assertEquals(0, view.getRenderMode());
        // The counter is static, so the test reads a baseline and compares against it.
        int replaced = RenderChecks.replaced.get();
        VideoOutputBuffer first = new VideoOutputBuffer();
        VideoOutputBuffer second = new VideoOutputBuffer();
        // The first buffer replaces nothing, so the counter holds; the second arrives while the
        // first is still pending, so the first is released and the counter goes up by 1.
        view.setOutputBuffer(first);
        assertEquals(replaced, RenderChecks.replaced.get());
        view.setOutputBuffer(second);
        assertEquals(replaced + 1, RenderChecks.replaced.get());
        assertTrue(first.released);
        // Drawing a frame consumes the pending buffer, so setting another one afterwards counts no
        // replacement.
        view.renderer.onDrawFrame(null);
        assertSame(second, view.renderer.shownBuffer);
        view.setOutputBuffer(first);
        assertEquals(replaced + 1, RenderChecks.replaced.get());
    }
}
