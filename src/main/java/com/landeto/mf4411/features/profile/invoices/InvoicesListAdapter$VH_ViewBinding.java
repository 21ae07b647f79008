/*
 * Connects the row view with id item to the holder's onItemClick through ButterKnife, and
 * disconnects it again on unbind. The constructor sets up the listener and unbind removes it.
 */
package com.landeto.mf4411.features.profile.invoices;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import marlon.mobilefor_4411.R;


public final class InvoicesListAdapter$VH_ViewBinding implements Unbinder {
    public InvoicesListAdapter.VH target;

    public View itemClickView;

    @UiThread
    public InvoicesListAdapter$VH_ViewBinding(final InvoicesListAdapter.VH target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the row layout has no view with this id, and names the
        // handler in the error message.
        view = Utils.findRequiredView(source, R.id.item, "method 'onItemClick'");
        itemClickView = view;
        // ButterKnife's debouncing listener ignores a rapid second click, so one tap does not open
        // the same invoice twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onItemClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind call throws, so each binding is released only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Clearing the listener drops the anonymous listener's reference to the old holder.
        itemClickView.setOnClickListener(null);
        itemClickView = null;
    }
}
