/*
 * Returns, on each f() call, the default view-model factory of the activity hosting the given
 * fragment; RedemptionFragment pairs it with the activity's store for its CheckoutViewModel.
 */
package com.landeto.mf4411.features.redeem;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import unnamed.im1;
import unnamed.iy0;
import unnamed.rf1;

public final class ActivityViewModelFactoryProvider extends im1<ViewModelProvider.Factory> implements iy0<ViewModelProvider.Factory> {
    public final Fragment $this_activityViewModels;

    public ActivityViewModelFactoryProvider(Fragment $receiver) {
        super(0);
        this.$this_activityViewModels = $receiver;
    }

    @Override
    public final ViewModelProvider.Factory f() {
        // The lookup happens at call time, not at construction, because the fragment has no
        // activity before it is attached and requireActivity() would throw.
        ViewModelProvider.Factory defaultViewModelProviderFactory = this.$this_activityViewModels.requireActivity().getDefaultViewModelProviderFactory();
        rf1.e(defaultViewModelProviderFactory, "requireActivity().defaultViewModelProviderFactory");
        return defaultViewModelProviderFactory;
    }
}
