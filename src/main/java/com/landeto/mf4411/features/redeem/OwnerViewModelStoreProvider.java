/*
 * Returns the view-model store of whatever owner the producer yields, read on each f() call; with
 * FragmentProvider this is RedemptionFragment's own store, which scopes RedemptionViewModel to
 * that fragment.
 */
package com.landeto.mf4411.features.redeem;

import unnamed.im1;
import unnamed.iy0;
import unnamed.rf1;
import unnamed.vc4;
import unnamed.wc4;

public final class OwnerViewModelStoreProvider extends im1<vc4> implements iy0<vc4> {
    public final iy0 $ownerProducer;

    public OwnerViewModelStoreProvider(iy0 $receiver) {
        super(0);
        this.$ownerProducer = $receiver;
    }

    @Override
    public final vc4 f() {
        vc4 viewModelStore = ((wc4) this.$ownerProducer.f()).getViewModelStore();
        rf1.e(viewModelStore, "ownerProducer().viewModelStore");
        return viewModelStore;
    }
}
