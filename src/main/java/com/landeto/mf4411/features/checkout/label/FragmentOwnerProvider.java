/*
 * Holds one fragment and returns it from invoke(), so that other code can ask a producer for the
 * owner fragment when it needs it.
 */
package com.landeto.mf4411.features.checkout.label;

import androidx.fragment.app.Fragment;

import unnamed.FunctionBase;
import unnamed.Producer;

public final class FragmentOwnerProvider extends FunctionBase<Fragment> implements Producer<Fragment> {
    public final Fragment fragment;

    public FragmentOwnerProvider(Fragment fragment2) {
        super(0);
        this.fragment = fragment2;
    }

    @Override
    public final Fragment invoke() {
        return this.fragment;
    }
}
