/*
 * Builds, on each f() call, a view-model factory for RedemptionViewModel through v01.a, passing
 * the owner from the owner producer along with the stored qualifier, parameters producer and
 * scope.
 */
package com.landeto.mf4411.features.redeem;

import androidx.lifecycle.ViewModelProvider;

import unnamed.RedemptionViewModel;
import unnamed.hx2;
import unnamed.im1;
import unnamed.iy0;
import unnamed.o53;
import unnamed.og3;
import unnamed.v01;
import unnamed.wc4;

public final class KoinViewModelFactoryProvider extends im1<ViewModelProvider.Factory> implements iy0<ViewModelProvider.Factory> {

    public final iy0 $ownerProducer;
    public final hx2 $qualifier;
    public final iy0 $parameters;
    public final og3 $scope;

    public KoinViewModelFactoryProvider(iy0 ownerProducer, hx2 qualifier, iy0 parameters, og3 scope) {
        super(0);
        this.$ownerProducer = ownerProducer;
        this.$qualifier = qualifier;
        this.$parameters = parameters;
        this.$scope = scope;
    }

    @Override
    public final ViewModelProvider.Factory f() {
        // The owner producer's result is cast to wc4, so it must yield that type;
        // RedemptionFragment passes null for both the qualifier and the parameters.
        return v01.a((wc4) this.$ownerProducer.f(), o53.b(RedemptionViewModel.class), this.$qualifier, this.$parameters, null, this.$scope);
    }
}
