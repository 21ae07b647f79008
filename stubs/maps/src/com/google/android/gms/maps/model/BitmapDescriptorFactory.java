/*
 * Stand-in for Google Play services maps' BitmapDescriptorFactory (play-services-maps 19.0.0), for
 * Robolectric, where the real factory is never initialised by the maps renderer. The descriptors
 * are the real BitmapDescriptor class wrapping the bitmap or resource id they were made from.
 * Only the called members.
 */
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;
import com.google.android.gms.dynamic.ObjectWrapper;

public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {}

    public static BitmapDescriptor fromResource(int resourceId) {
        // Works without any maps renderer being initialised, whereas the real factory throws until
        // it is.
        return new BitmapDescriptor(ObjectWrapper.wrap(resourceId));
    }

    public static BitmapDescriptor fromBitmap(Bitmap image) {
        return new BitmapDescriptor(ObjectWrapper.wrap(image));
    }
}
