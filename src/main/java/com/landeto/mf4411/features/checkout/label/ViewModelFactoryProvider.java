/*
 * Builds the ViewModelProvider.Factory for LabelSessionPropertyViewModel. invoke() first asks the
 * owner producer for the store owner, then passes that owner, the qualifier, the parameter
 * producer and the dependency scope to ViewModelFactories.create. Because nothing runs until
 * invoke(), the owner is resolved only when a factory is actually requested.
 */
package com.landeto.mf4411.features.checkout.label;

import androidx.lifecycle.ViewModelProvider;

import unnamed.ClassReferences;
import unnamed.DependencyQualifier;
import unnamed.DependencyScope;
import unnamed.FunctionBase;
import unnamed.LabelSessionPropertyViewModel;
import unnamed.Producer;
import unnamed.StoreOwner;
import unnamed.ViewModelFactories;

public final class ViewModelFactoryProvider extends FunctionBase<ViewModelProvider.Factory> implements Producer<ViewModelProvider.Factory> {
    public final Producer ownerProvider;
    public final DependencyScope owner;
    public final Producer parameters;
    public final DependencyQualifier qualifier;

    @Override
    public final ViewModelProvider.Factory invoke() {

        // The owner producer must yield a StoreOwner, or this cast fails.
        StoreOwner storeOwner = (StoreOwner) ownerProvider.invoke();
        DependencyQualifier viewModelQualifier = qualifier;
        Producer viewModelParameters = parameters;
        DependencyScope scope = owner;

        return ViewModelFactories.create(storeOwner, ClassReferences.get(LabelSessionPropertyViewModel.class), viewModelQualifier, viewModelParameters, null, scope);
    }

    public ViewModelFactoryProvider(Producer ownerProviderProducer, DependencyQualifier qualifier2, Producer parametersProducer, DependencyScope scope) {
        super(0);
        this.ownerProvider = ownerProviderProducer;
        this.qualifier = qualifier2;
        this.parameters = parametersProducer;
        this.owner = scope;
    }
}
