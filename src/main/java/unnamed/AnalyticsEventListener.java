/*
 * Repacks accepted analytics events into a Bundle and hands them to the bridge's receiver under
 * code 3.
 */
package unnamed;

import android.os.Bundle;

public final class AnalyticsEventListener implements AnalyticsEvents.Listener {
    public final AnalyticsBridge analytics;

    public AnalyticsEventListener(AnalyticsBridge bridge) {
        analytics = bridge;
    }

    @Override
    public final void logEvent(String s, String s1, Bundle bundle, long l) {
        // Events with a null first argument, or a name that EventNames rejects, are dropped
        // without sending.
        if (s != null && EventNames.isValid(s1)) {
            Bundle bundle1 = new Bundle();
            bundle1.putString("name", s1);
            bundle1.putLong("timestampInMillis", l);
            bundle1.putBundle("params", bundle);
            AnalyticsBridge.getReceiver(analytics).send(3, bundle1);
        }
    }
}
