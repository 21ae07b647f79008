/*
 * Yields the given fragment's arguments bundle, read on each f() call, for RedemptionFragment's
 * argument holder.
 */
package com.landeto.mf4411.features.redeem;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import unnamed.im1;
import unnamed.iy0;

public final class FragmentArgumentsProvider extends im1<Bundle> implements iy0<Bundle> {
    public final Fragment $this_navArgs;

    public FragmentArgumentsProvider(Fragment $receiver) {
        super(0);
        this.$this_navArgs = $receiver;
    }

    @Override
    public final Bundle f() {
        Bundle arguments = this.$this_navArgs.getArguments();
        // A fragment created without arguments makes this throw an IllegalStateException naming
        // the fragment, so a null bundle is never returned.
        if (arguments != null) {
            return arguments;
        }
        throw new IllegalStateException("Fragment " + this.$this_navArgs + " has null arguments");
    }
}
