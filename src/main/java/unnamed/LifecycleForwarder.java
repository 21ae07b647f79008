/*
 * Receives the application's activity lifecycle callbacks and, for each one, wraps the event in a
 * task object that aJ2.C queues on the dispatcher instead of handling it on the spot. Each task
 * holds a reference back to this forwarder, which is how ActivityCreatedTask reaches the
 * dispatcher when it runs.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public final class LifecycleForwarder implements Application.ActivityLifecycleCallbacks {
    public final aJ2 dispatcher;

    public LifecycleForwarder(aJ2 dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        aJ2.C(this.dispatcher, new ActivityCreatedTask(this, bundle, activity));
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityDestroyed(Activity activity) {
        aJ2.C(this.dispatcher, new SI2(this, activity));
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityPaused(Activity activity) {
        aJ2.C(this.dispatcher, new GI2(this, activity));
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityResumed(Activity activity) {
        aJ2.C(this.dispatcher, new eI2(this, activity));
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        // Unlike the other callbacks, this one reads a result back: the receiver handed to the OI2
        // task is asked through d3(50L) for a Bundle.
        NC2 receiver = new NC2();
        aJ2.C(this.dispatcher, new OI2(this, activity, receiver));
        Bundle saved = receiver.d3(50L);
        // A null result leaves the outgoing state unchanged.
        if (saved != null) {
            // putAll overwrites any entries already in the outgoing state under the same keys.
            bundle.putAll(saved);
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStarted(Activity activity) {
        aJ2.C(this.dispatcher, new aI2(this, activity));
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStopped(Activity activity) {
        aJ2.C(this.dispatcher, new KI2(this, activity));
    }
}
