/*
 * Fills SelectableAdapter.VH.selectableItemView from the row view with an optional lookup, which
 * is why VH checks that field for null before every use; unbind clears it, and a second call
 * throws IllegalStateException.
 */
package marlon.mobilefor_4411.impl.adapter.selectable.base;

import android.view.View;

import butterknife.Unbinder;

import marlon.mobilefor_4411.R;
import marlon.mobilefor_4411.core.widgets.selectable.SelectableItemView;

import unnamed.ViewBindings;

public class SelectableAdapter$VH_ViewBinding implements Unbinder {
    public SelectableAdapter.VH target;

    public SelectableAdapter$VH_ViewBinding(SelectableAdapter.VH target2, View source) {
        this.target = target2;
        target2.selectableItemView = ViewBindings.findOptionalViewAsType(source, R.id.item, "field 'selectableItemView'", SelectableItemView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        SelectableAdapter.VH target2 = this.target;
        if (target2 != null) {
            this.target = null;
            target2.selectableItemView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
