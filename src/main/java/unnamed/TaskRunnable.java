package unnamed;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.os.Trace;
import android.view.Choreographer;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.carousel.CarouselLayoutManager;
import com.jalvodor.playmyiptvpro.view.CreateProfileActivity;
import com.jalvodor.playmyiptvpro.view.EditProfileActivity;
import com.jalvodor.playmyiptvpro.view.FastPlayActivity;
import com.jalvodor.playmyiptvpro.view.GroupActivity;
import com.jalvodor.playmyiptvpro.view.InfoActivity;
import com.jalvodor.playmyiptvpro.view.InfosActivity;
import com.jalvodor.playmyiptvpro.view.ItemActivity;
import com.jalvodor.playmyiptvpro.view.PrivacyActivity;

import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;
import java.util.ArrayList;

/**
 * Runs one of several unrelated tasks, picked by kind in run(). The target must be of the type the
 * matching branch casts it to, or run() throws ClassCastException.
 */
public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object target;

    // Runs as kind 16: delivers the given player message.
    public TaskRunnable(PlaybackInternal internal, PlayerMessage message) {
        kind = 16;
        this.target = message;
    }

    /**
     * Kind 20. Fetches the emoji font, builds its typeface and metadata, and reports the result to
     * the worker's listener. onSuccess or onFailed is called at most once, and finish() runs on
     * both paths.
     */
    private final void loadEmojiFonts() {
        FontRequestWorker worker = (FontRequestWorker) this.target;
        synchronized (worker.lock) {
            // With no listener there is nobody to report to, so nothing is fetched and finish() is
            // not called.
            if (worker.listener == null) return;
        }

        try {
            FontFetchResult result = worker.fetchFonts();
            int statusCode = result.statusCode;
            if (statusCode == 2) {
                // only waits for the lock to be free
                synchronized (worker.lock) {
                }
            }

            // Any non-zero status, including 2 after the wait, is thrown here and ends up in
            // onFailed through the catch below.
            if (statusCode != 0) {
                throw new RuntimeException("fetchFonts result is not OK. (" + statusCode + ")");
            }

            EmojiMetadata metadata;
            try {
                Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                Context context = worker.context;
                FontFetchResult[] fonts = new FontFetchResult[]{result};
                TraceSection.begin("TypefaceCompat.createFromFontInfo");

                Typeface typeface;
                try {
                    typeface = TypefaceCompatHolder.instance.createFromFontInfo(context, fonts, 0);
                } finally {
                    Trace.endSection();
                }

                MappedByteBuffer buffer = FontFileOpener.mmap(worker.context, result.path);
                // Both the typeface and the mapped file are needed to build the metadata, so a
                // failure of either is reported as one error.
                if (buffer == null || typeface == null) {
                    throw new RuntimeException("Unable to open file.");
                }

                try {
                    Trace.beginSection("EmojiCompat.MetadataRepo.create");
                    metadata = new EmojiMetadata(typeface, MetadataReader.fromBuffer(buffer));
                } finally {
                    Trace.endSection();
                }
            } finally {
                Trace.endSection();
            }

            // The listener is read again under the lock because it may have been cleared while the
            // font was loading.
            synchronized (worker.lock) {
                EmojiCompatListener listener = worker.listener;
                if (listener != null) listener.onSuccess(metadata);
            }

            worker.finish();
        } catch (Throwable failure) {
            synchronized (worker.lock) {
                EmojiCompatListener listener = worker.listener;
                if (listener != null) listener.onFailed(failure);
            }

            worker.finish();
        }
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0: {
                Activity activity = (Activity) this.target;
                if (activity.isFinishing()) {
                    break;
                }
                Handler mainHandler = RecreateHelper.mainHandler;
                Method relaunchMethod = RecreateHelper.requestRelaunchMethod;
                int sdk = Build.VERSION.SDK_INT;
                // From API 28 the plain recreate() is used directly.
                if (sdk >= 28) {
                    activity.recreate();
                    break;
                }

                // older releases recreate through reflection and fall back to recreate() on any failure
                recreate:
                {
                    // API 26 and 27 need the relaunch method. Every release needs one of the two
                    // stop methods. If these are missing, the plain recreate below is used.
                    if ((sdk != 26 && sdk != 27 || relaunchMethod != null)
                            && (RecreateHelper.performStopMethod != null || RecreateHelper.performStopLegacyMethod != null)) {
                        try {
                            Object token = RecreateHelper.tokenField.get(activity);
                            // Without a token or main thread the reflective path cannot run, so
                            // the plain recreate below is used.
                            if (token == null) {
                                break recreate;
                            }
                            Object mainThread = RecreateHelper.mainThreadField.get(activity);
                            if (mainThread == null) {
                                break recreate;
                            }
                            Application application = activity.getApplication();
                            ActivityCallbacks callbacks = new ActivityCallbacks(activity);
                            // The callbacks are registered before the relaunch is triggered, and a
                            // removal is posted in the finally below even when the relaunch
                            // throws.
                            application.registerActivityLifecycleCallbacks(callbacks);
                            mainHandler.post(new DualArgRunnable(2, callbacks, token));
                            boolean relaunch = sdk == 26 || sdk == 27;
                            try {
                                if (relaunch) {
                                    relaunchMethod.invoke(mainThread, token, null, null, 0, Boolean.FALSE, null, null,
                                            Boolean.FALSE, Boolean.FALSE);
                                } else {
                                    activity.recreate();
                                }
                            } finally {
                                mainHandler.post(new DualArgRunnable(3, application, callbacks));
                            }
                            // Success skips the fallback recreate() after the block. Any throwable
                            // above lands in the catch and falls through to it.
                            return;
                        } catch (Throwable e) {
                            // handled by the plain recreate below
                        }
                    }
                }
                activity.recreate();
                break;
            }
            case 1: {
                ComposeAccessibilityDelegate delegate = (ComposeAccessibilityDelegate) this.target;
                Trace.beginSection("measureAndLayout");

                try {
                    delegate.view.measureAndLayout(true);
                } finally {
                    Trace.endSection();
                }

                Trace.beginSection("checkForSemanticsChanges");

                try {
                    delegate.checkForSemanticsChanges();
                } finally {
                    Trace.endSection();
                }

                // Cleared only after layout and the semantics check, so the flag stays set if
                // either throws.
                delegate.checkingForSemanticsChanges = false;
                break;
            }
            case 2: {
                ContentCaptureTask task = (ContentCaptureTask) this.target;
                boolean changed = task.hasChanges();
                SemanticsOwnerHolder holder = task.semanticsHolder;

                // Without changes no trace section is opened and the pending state is left as it
                // is.
                if (!changed) {
                    break;
                }

                Trace.beginSection("ContentCapture:changeChecker");

                try {
                    holder.refresh(true);
                    MutableIntSet set = task.appearedIds;
                    int[] ids = set.elements;
                    long[] slots = set.metadata;
                    // Each long holds eight one-byte slot markers. With 3 control words, lastGroup
                    // is 1, so groups 0 and 1 are scanned.
                    int lastGroup = slots.length - 2;
                    if (lastGroup >= 0) {
                        int group = 0;

                        // walk the set's slots; a control byte below 0x80 marks an occupied slot
                        while (true) {
                            long status = slots[group];
                            // A group is skipped only when every byte has its high bit set and the
                            // next bit clear. The constant equals 0x8080808080808080.
                            if ((~status << 7 & status & 0x8080808080808080L) != -9187201950435737472L) {
                                int slotsInGroup = 8 - (~(group - lastGroup) >>> 31);

                                for (int slot = 0; slot < slotsInGroup; slot++) {
                                    if ((0xffL & status) < 128L) {
                                        int id = ids[(group << 3) + slot];
                                        // An id that is no longer in the cache gets a disappear
                                        // event and a send request.
                                        if (!task.getCache().contains(id)) {
                                            task.pendingEvents.add(new CaptureEvent(id, task.sessionId, CaptureEventType.VIEW_DISAPPEAR, null));
                                            task.sender.send(ContentCaptureConstants.DEFAULT);
                                        }
                                    }

                                    status >>= 8;
                                }

                                if (slotsInGroup != 8) {
                                    break;
                                }
                            }

                            if (group == lastGroup) {
                                break;
                            }

                            ++group;
                        }
                    }

                    Trace.beginSection("ContentCapture:sendAppearEvents");

                    try {
                        task.sendAppearEvents(holder.getSemanticsOwner().getRoot(), task.rootIds);
                    } finally {
                        Trace.endSection();
                    }

                    task.commit(task.getCache());
                    task.reset();
                    // Reached only if every step above succeeds. A throw leaves pending set.
                    task.pending = false;
                } finally {
                    Trace.endSection();
                }
                break;
            }
            case 3: {
                AnimationScheduler scheduler = (AnimationScheduler) ((AnimationScheduler) this.target).owner.target;
                long frameTime = SystemClock.uptimeMillis();
                ArrayList callbacks = scheduler.callbacks;
                long currentTime = SystemClock.uptimeMillis();

                for (int i = 0; i < callbacks.size(); i++) {
                    AnimatedValue animation = (AnimatedValue) callbacks.get(i);
                    if (animation == null) {
                        continue;
                    }

                    AnimationTimestampMap map = scheduler.map;
                    Long delayUntil = (Long) map.get(animation);
                    // An entry waits until its delay time has passed. After that its map entry is
                    // dropped, so the check costs nothing on later frames.
                    if (delayUntil != null) {
                        if (delayUntil >= currentTime) {
                            continue;
                        }
                        map.remove(animation);
                    }

                    long lastFrameTime = animation.lastFrameTime;
                    // lastFrameTime == 0 marks the first frame. Only the time is recorded and the
                    // current value is applied, without a spring step.
                    if (lastFrameTime == 0L) {
                        animation.lastFrameTime = frameTime;
                        animation.setPropertyValue(animation.value);
                        continue;
                    }

                    animation.lastFrameTime = frameTime;
                    float scale = AnimatedValue.getScheduler().scaling;
                    // Elapsed time is divided by the animator duration scale. 16 ms at scale 0.5
                    // gives 32 ms. Scale 0 uses Integer.MAX_VALUE ms so the spring settles at
                    // once.
                    long elapsed = scale == 0.0F ? Integer.MAX_VALUE : (long) ((frameTime - lastFrameTime) / scale);
                    boolean endRequested = animation.endRequested;
                    float pendingPosition = animation.pendingPosition;

                    boolean finished;
                    // endRequested jumps straight to the final position, taking any pending final
                    // value first, and counts as finished.
                    if (endRequested) {
                        if (pendingPosition != Float.MAX_VALUE) {
                            animation.spring.finalPosition = pendingPosition;
                            animation.pendingPosition = Float.MAX_VALUE;
                        }

                        animation.value = (float) animation.spring.finalPosition;
                        animation.velocity = 0.0F;
                        animation.endRequested = false;
                        finished = true;
                    } else {
                        SpringModel spring = animation.spring;
                        float value = animation.value;
                        float velocity = animation.velocity;
                        // Float.MAX_VALUE means no pending final value. With one pending, half the
                        // time is stepped toward the old target and half toward the new one. 16 ms
                        // becomes 8 + 8.
                        if (pendingPosition != Float.MAX_VALUE) {
                            long half = elapsed / 2L;
                            SpringStepResult firstHalf = spring.stepSpring(value, velocity, half);
                            spring.finalPosition = animation.pendingPosition;
                            animation.pendingPosition = Float.MAX_VALUE;
                            SpringStepResult secondHalf = spring.stepSpring(firstHalf.value, firstHalf.velocity, half);
                            animation.value = secondHalf.value;
                            animation.velocity = secondHalf.velocity;
                        } else {
                            SpringStepResult result = spring.stepSpring(value, velocity, elapsed);
                            animation.value = result.value;
                            animation.velocity = result.velocity;
                        }

                        float clamped = animation.value = Math.min(animation.value = Math.max(animation.value, -3.4028235E38F),
                                Float.MAX_VALUE);
                        float currentVelocity = animation.velocity;
                        // Finished only when both the speed and the distance to the final position
                        // are under their thresholds. The value then snaps exactly to the final
                        // position.
                        if (!(Math.abs(currentVelocity) < spring.velocityThreshold)
                                || !(Math.abs(clamped - (float) spring.finalPosition) < spring.positionThreshold)) {
                            finished = false;
                        } else {
                            animation.value = (float) animation.spring.finalPosition;
                            animation.velocity = 0.0F;
                            finished = true;
                        }
                    }

                    // The applied value is kept within ±Float.MAX_VALUE.
                    animation.setPropertyValue(animation.value = Math.max(animation.value = Math.min(animation.value, Float.MAX_VALUE),
                            -3.4028235E38F));
                    if (finished) {
                        ArrayList actions = animation.endActions;
                        animation.running = false;
                        AnimationScheduler owner = AnimatedValue.getScheduler();
                        owner.map.remove(animation);
                        ArrayList running = owner.callbacks;
                        int index = running.indexOf(animation);
                        if (index >= 0) {
                            // Finished entries are set to null instead of removed, so the indices
                            // of this loop stay valid. dirty triggers the compaction after the
                            // loop.
                            running.set(index, null);
                            owner.dirty = true;
                        }

                        animation.lastFrameTime = 0L;
                        animation.startValueIsSet = false;

                        for (int k = 0; k < actions.size(); k++) {
                            if (actions.get(k) != null) {
                                EventReporter.report();
                                return;
                            }
                        }

                        for (int k = actions.size() - 1; k >= 0; k--) {
                            if (actions.get(k) == null) {
                                actions.remove(k);
                            }
                        }
                    }
                }

                if (scheduler.dirty) {
                    for (int i = callbacks.size() - 1; i >= 0; i--) {
                        if (callbacks.get(i) == null) {
                            callbacks.remove(i);
                        }
                    }

                    // The duration scale listener is only registered and unregistered on API 33
                    // and up. It is dropped once nothing is animating.
                    if (callbacks.size() == 0 && Build.VERSION.SDK_INT >= 33) {
                        ChoreographerHolder listenerHolder = scheduler.scaleListenerHolder;
                        ValueAnimator.unregisterDurationScaleChangeListener((DurationScaleListener) listenerHolder.value);
                        listenerHolder.value = null;
                    }

                    scheduler.dirty = false;
                }

                // Another frame is requested only while animations remain, so an empty list ends
                // the frame loop.
                if (callbacks.size() > 0) {
                    ChoreographerHolder choreographerHolder = scheduler.choreographerHolder;
                    TaskRunnable frame = scheduler.frame;
                    ((Choreographer) choreographerHolder.value).postFrameCallback(new AnimationFrameCallback(frame));
                }
                break;
            }
            case 4: {
                ReferenceCounter counter = (ReferenceCounter) this.target;
                synchronized (counter.lock) {
                    // A closed counter ignores further releases.
                    if (!counter.closed) {
                        long count = counter.count - 1L;
                        counter.count = count;
                        // Reaching exactly zero calls onZeroRefs once. Going below zero records an
                        // IllegalStateException instead of throwing. The inner lock is the same
                        // monitor, so re-entering it does not block.
                        if (count <= 0L) {
                            if (count < 0L) {
                                IllegalStateException error = new IllegalStateException();
                                synchronized (counter.lock) {
                                    counter.failure = error;
                                }
                            } else {
                                counter.onZeroRefs();
                            }
                        }
                    }
                }
                break;
            }
            case 5: {
                CarouselLayoutManager manager = (CarouselLayoutManager) this.target;
                manager.refreshKeylineState();
                break;
            }
            case 6: {
                ViewController controller = (ViewController) this.target;
                controller.setVisible(true);
                break;
            }
            case 7: {
                ActivityViewBinder binder = (ActivityViewBinder) this.target;
                Runnable runnable = binder.pendingRunnable;
                if (runnable != null) {
                    runnable.run();
                    // Cleared only after it runs, so a throwing runnable stays pending.
                    binder.pendingRunnable = null;
                }
                break;
            }
            case 8: {
                BackgroundWorker worker = (BackgroundWorker) this.target;
                BackgroundWorker.execute(worker);
                break;
            }
            case 9: {
                Activity activity = (CreateProfileActivity) this.target;
                // 5894: immersive sticky full-screen flags
                activity.getWindow().getDecorView().setSystemUiVisibility(5894);
                break;
            }
            case 10: {
                AnalyticsCollector collector = (AnalyticsCollector) this.target;
                collector.sendEvent(collector.generateCurrentPlayerMediaPeriodEventTime(), 1028, new AnalyticsListenerEvent(15));
                collector.listeners.release();
                break;
            }
            case 11: {
                PreacquiredSessionReference reference = (PreacquiredSessionReference) this.target;
                // released makes repeat calls do nothing, so the session is released at most once
                // per reference.
                if (!reference.released) {
                    DrmSession session = reference.session;
                    if (session != null) {
                        session.release(reference.eventDispatcher);
                    }

                    reference.sessionManager.preacquiredSessionReferences.remove(reference);
                    reference.released = true;
                }
                break;
            }
            case 12:
                ((com.google.android.exoplayer2.drm.DefaultDrmSession) this.target).release(null);
                break;
            case 13: {
                DefaultTimeBar bar = (DefaultTimeBar) this.target;
                bar.stopScrubbing(false);
                break;
            }
            case 15: {
                Activity activity = (EditProfileActivity) this.target;
                activity.getWindow().getDecorView().setSystemUiVisibility(5894);
                break;
            }
            case 14: {
                PopupWatcher watcher = (PopupWatcher) this.target;
                boolean shown = watcher.popup.isPopupShowing();
                // popupShowing still holds the old state while onPopupChanged runs.
                watcher.onPopupChanged(shown);
                watcher.popupShowing = shown;
                break;
            }
            case 16: {
                PlayerMessage message = (PlayerMessage) this.target;

                try {
                    // only waits for the message's monitor to be free
                    synchronized (message) {
                    }

                    try {
                        message.messageTarget.handleMessage(message.messageType, message.messageData);
                    } finally {
                        // Pending state is cancelled even when delivery throws.
                        message.markAsProcessed(true);
                    }
                } catch (ExoPlaybackException e) {
                    PlayerLog.error("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e);
                    // Logged first, then passed on to the caller.
                    ErrorUtil.propagate(e);
                }
                break;
            }
            case 17: {
                PlayerFragment updater = (PlayerFragment) this.target;

                try {
                    ExoPlayerImpl player = updater.player;
                    // Time and seek bar are hidden when there is no position, the position is
                    // negative, or the duration is at most 5000 ms.
                    if (player == null || (player.getCurrentPosition() < 0L || updater.player.getDuration() <= 5000L)) {
                        updater.positionText.setText("");
                        updater.durationText.setText("");
                        VideoFragment.setSeekBarVisible(false);
                    } else {
                        long current = updater.player.getCurrentPosition();
                        long duration = updater.player.getDuration();
                        // Times are in milliseconds. 3,725,000 ms gives hours 1, minutes 2,
                        // seconds 5, shown as 01:02:05.
                        int positionHours = (int) (current / 3600000L);
                        int positionMinutes = (int) (current / 60000L % 60L);
                        int positionSeconds = (int) (current / 1000L % 60L);
                        int durationHours = (int) (duration / 3600000L);
                        int durationMinutes = (int) (duration / 60000L % 60L);
                        int durationSeconds = (int) (duration / 1000L % 60L);

                        String positionString;
                        String durationString;
                        // The duration decides the format, so the elapsed time also shows hours
                        // whenever the duration reaches an hour.
                        if (durationHours <= 0) {
                            positionString = String.format("%02d:%02d", positionMinutes, positionSeconds);
                            durationString = String.format("%02d:%02d", durationMinutes, durationSeconds);
                        } else {
                            positionString = String.format("%02d:%02d:%02d", positionHours, positionMinutes, positionSeconds);
                            durationString = String.format("%02d:%02d:%02d", durationHours, durationMinutes, durationSeconds);
                        }

                        // Percent of duration. 30,000 of 120,000 ms gives 25.
                        int progress = (int) ((float) current / duration * 100.0F);
                        // The bar is not moved while the user drags it.
                        if (!updater.userSeeking) {
                            updater.seekBar.setProgress(progress);
                        }

                        updater.positionText.setText(positionString);
                        updater.durationText.setText(durationString);
                        VideoFragment.setSeekBarVisible(true);
                    }

                    // Repeats every second. Only an exception stops the repeat.
                    updater.progressHandler.postDelayed(updater.progressTask, 1000L);
                } catch (Exception e) {
                    // a failed update ends the refresh loop
                }
                break;
            }
            case 18:
                ((ValueConsumer) this.target).accept(new ResultHolder(EmptyValues.NONE));
                break;
            case 19: {
                Activity activity = (FastPlayActivity) this.target;
                activity.getWindow().getDecorView().setSystemUiVisibility(5894);
                break;
            }
            case 20:
                this.loadEmojiFonts();
                break;
            case 21: {
                androidx.fragment.app.Fragment fragment = (androidx.fragment.app.Fragment) this.target;
                FragmentHost owner = fragment.j0;
                Bundle state = fragment.v;
                owner.savedStateController.performRestore(state);
                // Cleared after restoring, so the saved state is applied only once.
                fragment.v = null;
                break;
            }
            case 22: {
                Activity activity = (GroupActivity) this.target;
                activity.getWindow().getDecorView().setSystemUiVisibility(5894);
                break;
            }
            case 23: {
                ScrollHandler handler = (ScrollHandler) this.target;
                handler.applyPendingScroll();
                break;
            }
            case 24: {
                Activity activity = (InfoActivity) this.target;
                activity.getWindow().getDecorView().setSystemUiVisibility(5894);
                break;
            }
            case 25: {
                Activity activity = (InfosActivity) this.target;
                activity.getWindow().getDecorView().setSystemUiVisibility(5894);
                break;
            }
            case 26: {
                Activity activity = (ItemActivity) this.target;
                activity.getWindow().getDecorView().setSystemUiVisibility(5894);
                break;
            }
            case 27:
                MaterialButton.a((MaterialButton) this.target);
                break;
            case 28: {
                PendingBinding binding = (PendingBinding) this.target;
                ViewCallback callback = (ViewCallback) binding.callback;
                // Binding is skipped if the callback has already been cleared.
                if (callback != null) {
                    callback.bind((BindTarget) binding.viewTarget, (FrameLayout) binding.container, true);
                }
                break;
            }
            // Any kind outside 0 to 28 lands here, so the target must be a PrivacyActivity.
            default: {
                Activity privacy = (PrivacyActivity) this.target;
                privacy.getWindow().getDecorView().setSystemUiVisibility(5894);
            }
        }
    }

    /**
     * kind selects the branch in run(). The target's type must match that branch's cast.
     */
    public TaskRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
