/*
 * Runnable that readies the owner's measurement manager, asserts it is on the worker thread and
 * initialized, and checks the info with checkNotEmpty before handing it to handleAppInfo.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzq;

public final class MeasurementTaskRunnable implements Runnable {
    public final zzq appInfo;
    public final MeasurementServiceImpl owner;

    public MeasurementTaskRunnable(MeasurementServiceImpl service, zzq info) {
        this.owner = service;
        this.appInfo = info;
    }

    @Override
    public final void run() {
        MeasurementServiceImpl.getManager(this.owner).ensureReady();
        MeasurementManager manager = MeasurementServiceImpl.getManager(this.owner);
        zzq info = this.appInfo;
        manager.getWorker().checkOnWorkerThread();
        manager.checkInitialized();
        Preconditions3.checkNotEmpty(info.e);
        // Reached only when every earlier check returns normally.
        manager.handleAppInfo(info);
    }
}
