package com.landeto.mf4411.features.whats_new;

import androidx.activity.ComponentActivity;

import unnamed.im1;
import unnamed.iy0;
import unnamed.rf1;
import unnamed.vc4;

/**
 * Reading the activity's view model store is deferred until f() runs. Construction only keeps the
 * activity reference.
 */
public final class ViewModelStoreProvider extends im1<vc4> implements iy0<vc4> {
    public final ComponentActivity activity;

    @Override
    public final vc4 f() {
        vc4 viewModelStore = this.activity.getViewModelStore();
        rf1.e(viewModelStore, "viewModelStore");
        return viewModelStore;
    }

    public ViewModelStoreProvider(ComponentActivity componentActivity) {
        super(0);
        this.activity = componentActivity;
    }
}
