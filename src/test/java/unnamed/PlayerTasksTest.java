/*
 * Covers three paths. HttpRequest kind 13 runs a ChannelOrderRequest off the main thread and hands
 * its result to the callback on the main looper thread. InfoActivity reapplies its system UI flags
 * after it regains window focus. TaskRunnable kinds run against ReferenceCounter, the
 * AnimatedValue frame scheduler and PlayerMessage.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.jalvodor.playmyiptvpro.view.InfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** The async command (HttpRequest kind 13) and TaskRunnable's kinds. */
@RunWith(RobolectricTestRunner.class)
public class PlayerTasksTest {
    @Test
    public void aRequestRunsOffTheMainThreadAndAnswersTheSenderOnIt() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Slot 0 receives the result and slot 1 the thread that ran the callback; a null slot 0
        // means no answer has arrived yet.
        Object[] answer = new Object[2];
        HttpRequest command = new HttpRequest(13);
        command.callback = result -> {
            answer[0] = result;
            answer[1] = Thread.currentThread();
        };
        ChannelOrderRequest request = new ChannelOrderRequest();
        request.lastChannel = new LastChannelRef();
        request.lastChannel.channelId = 4;
        command.execute(activity, request);
        // The same poll-and-idle loop as PlayerScreenTest.await: the worker thread answers through
        // the main looper, which must be idled for the callback to run.
        for (long end = System.currentTimeMillis() + 60_000; answer[0] == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(answer[0] instanceof ChannelOrderResult);
        assertEquals(1, ((ChannelOrderResult) answer[0]).status);
        // assertSame shows the callback ran on the main looper's thread, not the worker's.
        assertSame(Looper.getMainLooper().getThread(), answer[1]);
    }

    @Test
    public void theAppScreensGoFullScreenAgainOnFocus() {
        ActivityController<InfoActivity> controller = Robolectric.buildActivity(InfoActivity.class).setup();
        controller.get().onWindowFocusChanged(true);
        // 500 ms of clock time lets any delayed reapply of the flags run before the flags are
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(5894, controller.get().getWindow().getDecorView().getSystemUiVisibility());
    }

    @Test
    public void libraryKindsRunAgainstTheirStandIns() {
        ReferenceCounter counter = new ReferenceCounter();
        // With a count of 1, kind 4 releases the last reference, and the counter ends up closed.
        counter.count = 1;
        new TaskRunnable(4, counter).run();
        assertTrue(counter.closed);

        AnimatedValue spring = new AnimatedValue();
        spring.spring.finalPosition = 100;
        AnimationScheduler scheduler = AnimatedValue.getScheduler();
        scheduler.callbacks.add(spring);
        scheduler.choreographerHolder.value = android.view.Choreographer.getInstance();
        // The first frame is run by hand; the frames after it are posted through the Choreographer
        // and only run while the looper clock advances.
        scheduler.frame.run();
        // frames follow until the spring settles at its final position; then the loop ends
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(100f, spring.propertyValue, 0f);
        assertTrue(scheduler.callbacks.isEmpty());

        PlayerMessage message = new PlayerMessage();
        // The target throws a checked ExoPlaybackException, and message type 3 is passed through
        // to it.
        message.messageTarget = (type, payload) -> {
            throw new ExoPlaybackException("bad " + type);
        };
        message.messageType = 3;
        try {
            // TaskRunnable must rethrow the failure wrapped in a RuntimeException and must still
            // mark the message as processed.
            new TaskRunnable(null, message).run();
            throw new AssertionError("not rethrown");
        } catch (RuntimeException e) {
            assertTrue(e.getCause() instanceof ExoPlaybackException);
        }
        assertTrue(message.processed);
    }
}
