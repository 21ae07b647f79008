/*
 * Carries one activity-created event from LifecycleForwarder onto that forwarder's dispatcher;
 * when run, a() passes a reduced copy of the saved state to the listener obtained through
 * no1.l(aJ2.q(...)). The constructor hands the forwarder's dispatcher and true to the base class.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

public final class ActivityCreatedTask extends KH2 {
    public final Bundle savedInstanceState;
    public final Activity service;
    public final LifecycleForwarder task;

    public ActivityCreatedTask(LifecycleForwarder lifecycleForwarder, Bundle bundle, Activity activity) {
        super(lifecycleForwarder.dispatcher, true);
        this.task = lifecycleForwarder;
        this.savedInstanceState = bundle;
        this.service = activity;
    }

    @Override
    public final void a() {
        Bundle bundle;
        Bundle state = this.savedInstanceState;
        if (state != null) {
            // Only the nested Bundle under the screen_service key is copied into a fresh Bundle,
            // so every other saved entry is dropped; a missing key, or a value of another type
            // under it, gives an empty copy.
            Bundle screenBundle = new Bundle();
            if (state.containsKey("com.google.app_measurement.screen_service")) {
                Object obj = state.get("com.google.app_measurement.screen_service");
                if (obj instanceof Bundle) {
                    screenBundle.putBundle("com.google.app_measurement.screen_service", (Bundle) obj);
                }
            }
            bundle = screenBundle;
        } else {
            // Absent saved state stays null instead of becoming an empty Bundle, so the listener
            // can tell the two cases apart.
            bundle = null;
        }
        no1.l(aJ2.q(this.task.dispatcher)).onActivityCreated(xa1.f3(this.service), bundle, this.y);
    }
}
