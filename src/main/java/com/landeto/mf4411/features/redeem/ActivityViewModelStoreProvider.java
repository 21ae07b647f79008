/*
 * Returns the view-model store of the activity hosting the given fragment, so view models kept
 * there are shared with the activity's other fragments.
 */
package com.landeto.mf4411.features.redeem;

import androidx.fragment.app.Fragment;

import unnamed.im1;
import unnamed.iy0;
import unnamed.rf1;
import unnamed.vc4;

public final class ActivityViewModelStoreProvider extends im1<vc4> implements iy0<vc4> {
    public final Fragment $this_activityViewModels;

    public ActivityViewModelStoreProvider(Fragment $receiver) {
        super(0);
        this.$this_activityViewModels = $receiver;
    }

    @Override
    public final vc4 f() {
        // Resolved per call because the fragment is not yet attached when this provider is built.
        vc4 viewModelStore = this.$this_activityViewModels.requireActivity().getViewModelStore();
        rf1.e(viewModelStore, "requireActivity().viewModelStore");
        return viewModelStore;
    }
}
