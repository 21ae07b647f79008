/*
 * Returns the fragment it was built with, letting RedemptionFragment act as the owner read by
 * OwnerViewModelStoreProvider and KoinViewModelFactoryProvider.
 */
package com.landeto.mf4411.features.redeem;

import androidx.fragment.app.Fragment;

import unnamed.im1;
import unnamed.iy0;

public final class FragmentProvider extends im1<Fragment> implements iy0<Fragment> {
    public final Fragment $this_viewModels;

    public FragmentProvider(Fragment $receiver) {
        super(0);
        this.$this_viewModels = $receiver;
    }

    @Override
    public final Fragment f() {
        return this.$this_viewModels;
    }
}
