/*
 * Implements every Clearcut callback of ClearcutCallbacksBase as a final method that throws
 * UnsupportedOperationException, so an instance can stand in wherever the base type is expected
 * but fails as soon as any collection, data, events, time or status callback reaches it.
 */
package unnamed;

import com.google.android.gms.clearcut.zzc;
import com.google.android.gms.clearcut.zze;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataHolder;

public class ClearcutResultStub extends ClearcutCallbacksBase {
    public ClearcutResultStub() {
    }

    /**
     * The owner argument is ignored, so this builds exactly the same object as the no-argument
     * constructor.
     */
    public ClearcutResultStub(CallbackOwner owner) {
        this();
    }

    /**
     * All eight callbacks are final, so a subclass cannot replace the throwing behaviour with real
     * handling.
     */
    @Override
    public final void onCollectionResult(Status status, zzc collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void onCollectionUpdate(Status status, zzc collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void onDataResult(DataHolder dataHolder) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void onEventsResult(Status status, zze[] events) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void onTimeResult(Status status, long j) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void onTimeUpdate(Status status, long j) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void onStatusUpdate(Status status) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void onStatusResult(Status status) {
        throw new UnsupportedOperationException();
    }
}
