/*
 * Supplies view-model creation extras for a fragment: the result of the given producer when it has
 * one, and otherwise the default creation extras of the activity that hosts the fragment.
 */
package com.landeto.mf4411.features.redeem;

import androidx.fragment.app.Fragment;

import unnamed.g40;
import unnamed.im1;
import unnamed.iy0;
import unnamed.rf1;

public final class ActivityCreationExtrasProvider extends im1<g40> implements iy0<g40> {
    public final iy0 $extrasProducer;
    public final Fragment $this_activityViewModels;

    public ActivityCreationExtrasProvider(iy0 $receiver, Fragment $receiver2) {
        super(0);
        this.$extrasProducer = $receiver;
        this.$this_activityViewModels = $receiver2;
    }

    @Override
    public final g40 f() {
        g40 extras;
        iy0 producer = $extrasProducer;
        // A null producer, as RedemptionFragment passes, and a producer that returns null both
        // fall back to the activity; requireActivity() throws if the fragment is not attached.
        if (producer == null || (extras = (g40) producer.f()) == null) {
            extras = $this_activityViewModels.requireActivity().getDefaultViewModelCreationExtras();
            rf1.e(extras, "requireActivity().defaultViewModelCreationExtras");
        }
        return extras;
    }
}
