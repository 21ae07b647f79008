/*
 * Passes every event, unchanged, to the wrapped listener and reports that listener's identity
 * hash, so two wrappers around the same listener report the same value.
 */
package unnamed;

import android.os.Bundle;

public final class ForwardingCallback extends EventHandlerStub {
    public final MeasurementEventListener delegate;
    public ForwardingCallback(MeasurementEventListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onEvent(String origin, String name, Bundle params, long timestamp) {
        delegate.onEvent(origin, name, params, timestamp);
    }

    @Override
    public final int identityHash() {
        return System.identityHashCode(delegate);
    }
}
