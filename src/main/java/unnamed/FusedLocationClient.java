/*
 * Requests location updates and the last known location through the API base class it extends.
 * requestLocationUpdates binds the callback to a looper as a held listener and hands it to
 * requestUpdatesInternal, which submits a register and unregister pair through q. getLastLocation
 * submits a one-shot call through p.
 */
package unnamed;

import android.content.Context;
import android.location.Location;
import android.os.Looper;

import com.google.android.gms.location.LocationRequest;

/** A client for location updates and the last known location. */
public final class FusedLocationClient extends com.google.android.gms.common.api.b implements LocationProviderClient {
    public static final com.google.android.gms.common.api.a.g CLIENT_KEY = new com.google.android.gms.common.api.a.g<>();

    /**
     * Ties the API name and LocationClientBuilder to CLIENT_KEY; the constructor passes this API
     * to the base class.
     */
    public static final com.google.android.gms.common.api.a API =
            new com.google.android.gms.common.api.a<>("LocationServices.API", new LocationClientBuilder(), CLIENT_KEY);

    public FusedLocationClient(Context context) {
        super(context, API, com.google.android.gms.common.api.a.d.p, com.google.android.gms.common.api.b.a.c);
    }

    public final Task requestUpdatesInternal(
            LocationRequest request, HeldListener gmsListener) {
        // The same holder is wrapped for registration and also given as the unregister step, so
        // both ends work on the one listener it was built with.
        UpdateRequestHolder requestHolder = new UpdateRequestHolder(this, gmsListener, LocationClientImpl::registerUpdates);
        RegistrationWrapper registrationWrapper = new RegistrationWrapper(requestHolder, request);

        return q(
                        EventRegistration.builder()
                                .register(registrationWrapper)
                                .unregister(requestHolder)
                                .withHolder(gmsListener)
                                .setMethodKey(2436)
                                .build());
    }

    @Override
    public final Task<Void> requestLocationUpdates(
            LocationRequest request, LocationUpdateCallback callback, Looper looper) {
        // A null looper falls back to the calling thread's looper, which is null on a thread
        // without one and then goes to the not-null check.
        if (looper == null) {
            looper = Looper.myLooper();
            Preconditions3.checkNotNull(looper, "invalid null looper");
        }
        return requestUpdatesInternal(request, HeldListeners.create(callback, looper, LocationUpdateCallback.class.getSimpleName()));
    }

    @Override
    public final Task<Location> getLastLocation() {
        return p(
                        ApiCall.builder()
                                .run(
                                        LastLocationFetcher.INSTANCE)
                                .setMethodKey(2414)
                                .build());
    }
}
