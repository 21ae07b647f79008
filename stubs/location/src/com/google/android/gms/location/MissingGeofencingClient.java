/*
 * Part of the stand-in for Google Play services location (see LocationServices here), for
 * Robolectric: geofencing runs inside Google Play services, which is missing here, so every call
 * fails with API_NOT_CONNECTED as the real client does without it.
 */
package com.google.android.gms.location;

import android.app.PendingIntent;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.ApiKey;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.List;

final class MissingGeofencingClient implements GeofencingClient {

    private static Task<Void> missing() {
        return Tasks.forException(new ApiException(new Status(CommonStatusCodes.API_NOT_CONNECTED, "Google Play services is missing")));
    }

    @Override
    public Task<Void> addGeofences(GeofencingRequest request, PendingIntent intent) { return missing(); }

    @Override
    public Task<Void> removeGeofences(PendingIntent intent) { return missing(); }

    @Override
    public Task<Void> removeGeofences(List<String> ids) { return missing(); }

    @Override
    public ApiKey<Api.ApiOptions.NoOptions> getApiKey() { return null; }
}
