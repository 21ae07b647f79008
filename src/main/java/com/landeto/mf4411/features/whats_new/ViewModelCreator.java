/*
 * Keeps the owner, qualifier, parameters and scope given at construction. Each call to f() passes
 * them, together with the BaseViewModel class reference from o53.b, to v01.a and returns that
 * result. The fifth argument is always null.
 */
package com.landeto.mf4411.features.whats_new;

import androidx.lifecycle.m;

import unnamed.BaseViewModel;
import unnamed.hx2;
import unnamed.im1;
import unnamed.iy0;
import unnamed.o53;
import unnamed.og3;
import unnamed.v01;
import unnamed.wc4;

public final class ViewModelCreator extends im1<m.b> implements iy0<m.b> {
    public final wc4 owner;
    public final hx2 qualifier;
    public final iy0 parameters;
    public final og3 scope;

    @Override
    public final m.b f() {
        return v01.a(this.owner, o53.b(BaseViewModel.class), this.qualifier, this.parameters, null, this.scope);
    }

    public ViewModelCreator(wc4 owner, hx2 qualifier, iy0 parameters, og3 scope) {
        super(0);
        this.owner = owner;
        this.qualifier = qualifier;
        this.parameters = parameters;
        this.scope = scope;
    }
}
