/*
 * Stand-in for Google Play services maps' CameraUpdate (play-services-maps 19.0.0), for Robolectric:
 * a camera move that the GoogleMap stand-in applies to its camera position.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdate {

    interface Move {
        CameraPosition apply(CameraPosition from, Projection projection);
    }

    private final Move move;

    CameraUpdate(Move move) {
        this.move = move;
    }

    CameraPosition apply(CameraPosition from, Projection projection) {
        return move.apply(from, projection);
    }
}
