/*
 * A measurement task tied to one activity. Its destroy step looks up the measurement service for
 * the owner's dispatcher, requires that service to be non-null, and reports the activity's
 * destruction with the inherited timestamp.
 */
package unnamed;

import android.app.Activity;

public final class ActivityLifecycleCallback extends MeasurementTask {
    public final Activity activity;

    public ActivityLifecycleCallback(ActivityCallbacks owner, Activity activity) {
        super(owner.dispatcher, true);
        this.owner = owner;
        this.activity = activity;
    }

    public final ActivityCallbacks owner;

    @Override
    public final void destroy() {
        Preconditions3.checkNotNull(MeasurementClient.serviceOf(owner.dispatcher)).onActivityDestroyed(ObjectWrappers.wrap(activity), timestamp);
    }
}
