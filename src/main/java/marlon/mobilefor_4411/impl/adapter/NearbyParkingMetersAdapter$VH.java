/*
 * Item holder typed for ApiLocation rows; its only constructor passes null as the item view to the
 * superclass.
 */
package marlon.mobilefor_4411.impl.adapter;

import marlon.mobilefor_4411.core.model.location.ApiLocation;

import unnamed.BaseRecyclerAdapter;

public final class NearbyParkingMetersAdapter$VH extends BaseRecyclerAdapter.ItemViewHolder<ApiLocation> {

    protected NearbyParkingMetersAdapter$VH() {
        super(null);
    }
}
