/*
 * Gives a view-model store on demand. invoke() asks the owner producer for its StoreOwner and
 * returns that owner's store, failing when the store is null.
 */
package com.landeto.mf4411.features.checkout.label;

import unnamed.FunctionBase;
import unnamed.ModelStore;
import unnamed.NullChecks;
import unnamed.Producer;
import unnamed.StoreOwner;

public final class ViewModelStoreProvider extends FunctionBase<ModelStore> implements Producer<ModelStore> {
    public final Producer ownerProvider;

    @Override
    public final ModelStore invoke() {
        ModelStore viewModelStore = ((StoreOwner) ownerProvider.invoke()).getViewModelStore();
        NullChecks.checkExpressionNotNull(viewModelStore, "ownerProducer().viewModelStore");
        return viewModelStore;
    }

    public ViewModelStoreProvider(Producer ownerProviderProducer) {
        super(0);
        this.ownerProvider = ownerProviderProducer;
    }
}
