/*
 * Schedules and cancels delayed Runnables on a Handler bound to the main Looper, so commands run
 * on the main thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public class HandlerScheduler implements DelayedScheduler {

    public final Handler handler = HandlerFactory.create(Looper.getMainLooper());

    @Override
    public void postDelayed(long delay, Runnable command) {
        handler.postDelayed(command, delay);
    }

    @Override
    public void cancel(Runnable command) {
        handler.removeCallbacks(command);
    }
}
