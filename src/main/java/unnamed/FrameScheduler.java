/*
 * Runs registered callbacks once per display frame, with one scheduler per thread. postCallback
 * adds a callback and, when the list was empty, asks the driver, by default one backed by
 * Choreographer, for a frame; each frame runs FrameDispatcher.runFrame, which calls every due
 * callback and requests another frame while any remain. Removal nulls a slot instead of shrinking
 * the list, so indexes stay valid during dispatch, and cleanupRemoved compacts the list after the
 * loop.
 */
package unnamed;

import android.os.SystemClock;
import android.view.Choreographer;

import java.util.ArrayList;

public class FrameScheduler {
    /**
     * Each thread gets its own scheduler; since Choreographer.getInstance also binds to the
     * calling thread and needs a Looper there, callbacks must be posted from such a thread.
     */
    public static final ThreadLocal<FrameScheduler> threadInstance = new ThreadLocal<>();

    public FrameDriver driver;
    public final FrameDispatcher dispatcher = new FrameDispatcher();

    /**
     * Maps a callback to an uptime deadline in milliseconds; a callback with no entry is due on
     * every frame.
     */
    public final sR1<TimedFrameCallback, Long> actionDeadlines = new sR1<>();
    public final ArrayList<TimedFrameCallback> actions = new ArrayList<>();
    /**
     * Uptime in milliseconds at the start of the latest frame, passed to every callback run in it.
     */
    public long lastFrameTime = 0;
    /**
     * Set when a slot was nulled by removeCallback, so the compaction pass runs only after
     * removals.
     */
    public boolean needsCleanup = false;

    public static FrameScheduler getInstance() {
        if (threadInstance.get() == null) {
            threadInstance.set(new FrameScheduler());
        }
        return threadInstance.get();
    }

    public void postCallback(TimedFrameCallback frameCallback, long delay) {
        // The size is checked before adding, so a frame is requested only on the move from no
        // callbacks to some; after that runFrame keeps requesting frames itself.
        if (this.actions.size() == 0) {
            getDriver().scheduleFrame();
        }
        // A duplicate post is ignored for the list, but a positive delay still replaces its
        // deadline; a delay of 0 or less leaves an existing deadline untouched. Example: delay 100
        // at uptime 5000 sets deadline 5100.
        if (!this.actions.contains(frameCallback)) {
            this.actions.add(frameCallback);
        }
        if (delay > 0) {
            this.actionDeadlines.put(frameCallback, SystemClock.uptimeMillis() + delay);
        }
    }

    public final void cleanupRemoved() {
        if (needsCleanup) {
            // Walking backwards keeps the indexes not yet visited from shifting as slots are
            // removed.
            for (int i = this.actions.size() - 1; i >= 0; i--) {
                if (this.actions.get(i) == null) {
                    this.actions.remove(i);
                }
            }
            this.needsCleanup = false;
        }
    }

    public void dispatchFrame(long frameTime) {
        long uptimeMillis = SystemClock.uptimeMillis();
        // Size is read on every pass, so a callback posted during dispatch can run in this same
        // frame; nulled slots are skipped.
        for (int i = 0; i < this.actions.size(); i++) {
            TimedFrameCallback frameCallback = this.actions.get(i);
            // Deadlines are compared with uptime read once at the start of dispatch, not with
            // frameTime.
            if (frameCallback != null && isDue(frameCallback, uptimeMillis)) {
                frameCallback.onFrame(frameTime);
            }
        }
        cleanupRemoved();
    }

    public FrameDriver getDriver() {
        if (driver == null) {
            driver = new ChoreographerFrameDriver(this.dispatcher);
        }
        return driver;
    }

    public final boolean isDue(TimedFrameCallback action, long now) {
        final Long targetTime = this.actionDeadlines.get(action);
        if (targetTime == null) {
            return true;
        } else if (targetTime < now) {
            this.actionDeadlines.remove(action);
            return true;
        }
        return false;
    }

    public void removeCallback(TimedFrameCallback frameCallback) {
        this.actionDeadlines.remove(frameCallback);
        int idx = this.actions.indexOf(frameCallback);
        if (idx >= 0) {
            // Nulling instead of removing keeps the dispatch loop's index correct when a callback
            // removes itself or another during onFrame.
            this.actions.set(idx, null);
            this.needsCleanup = true;
        }
    }

    public interface TimedFrameCallback {
        boolean onFrame(long frameTime);
    }

    public static class ChoreographerFrameDriver extends FrameDriver {
        public final Choreographer choreographer = Choreographer.getInstance();
        public final Choreographer.FrameCallback frameCallback;

        public ChoreographerFrameDriver(FrameDispatcher dispatcher) {
            super(dispatcher);
            this.frameCallback = new Choreographer.FrameCallback() {
                @Override
                public void doFrame(long frameTimeNanos) {
                    // The Choreographer's frame time is not used; runFrame stamps its own uptime
                    // in milliseconds.
                    ChoreographerFrameDriver.this.dispatcher.runFrame();
                }
            };
        }

        @Override
        public void scheduleFrame() {
            // Choreographer frame callbacks fire once per post, so every frame has to be requested
            // again.
            this.choreographer.postFrameCallback(frameCallback);
        }
    }

    public class FrameDispatcher {
        public void runFrame() {
            FrameScheduler.this.lastFrameTime = SystemClock.uptimeMillis();
            dispatchFrame(FrameScheduler.this.lastFrameTime);
            // Checked after cleanup, so only live callbacks keep frames coming; once the list is
            // empty no further frame is requested.
            if (FrameScheduler.this.actions.size() > 0) {
                FrameScheduler.this.getDriver().scheduleFrame();
            }
        }
    }

    public abstract static class FrameDriver {
        public final FrameDispatcher dispatcher;

        public FrameDriver(FrameDispatcher dispatcher) {
            this.dispatcher = dispatcher;
        }

        public abstract void scheduleFrame();
    }
}
