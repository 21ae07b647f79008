/*
 * Wires a SelectableItemView to its layout: it stores the radio button, title, description, info
 * icon, divider and notice views in the target's fields. It also forwards clicks on the radio
 * button, info icon and item row to onCheckBoxClicked, onInfoClick and onItemClick. The three
 * clicked views are kept in this binding's own fields so unbind can remove their listeners. Ticket
 * subclasses call this constructor first and this unbind last, so these base fields exist before
 * theirs are added and are cleared after.
 */
package marlon.mobilefor_4411.core.widgets.selectable;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import marlon.mobilefor_4411.R;

import unnamed.ClickHandler;
import unnamed.ViewBindings;

public class SelectableItemView_ViewBinding implements Unbinder {
    public SelectableItemView target;
    public View itemView;
    public View infoView;
    public View radioButtonView;

    public SelectableItemView_ViewBinding(SelectableItemView target2, View source) {
        this.target = target2;
        // The radio button is both a field and a click source, so one required lookup feeds the
        // cast and the listener; it must be a SelectableItemRadioButton.
        View view = ViewBindings.findRequiredView(source, R.id.rb_type, "field 'mRadioButton' and method 'onCheckBoxClicked'");
        target2.mRadioButton = ViewBindings.castView(view, R.id.rb_type, "field 'mRadioButton'", SelectableItemRadioButton.class);
        this.radioButtonView = view;
        view.setOnClickListener(new ClickHandler() { // from class: marlon.mobilefor_4411.core.widgets.selectable.SelectableItemView_ViewBinding.1
            @Override // unnamed.ClickHandler
            public void handleClick(View p0) {
                target2.onCheckBoxClicked();
            }
        });
        target2.mTvTitle = ViewBindings.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target2.mTvDescription = ViewBindings.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDescription'", TextView.class);
        View view2 = ViewBindings.findRequiredView(source, R.id.iv_info, "field 'mIvInfo' and method 'onInfoClick'");
        target2.mIvInfo = ViewBindings.castView(view2, R.id.iv_info, "field 'mIvInfo'", ImageView.class);
        this.infoView = view2;
        view2.setOnClickListener(new ClickHandler() { // from class: marlon.mobilefor_4411.core.widgets.selectable.SelectableItemView_ViewBinding.2
            @Override // unnamed.ClickHandler
            public void handleClick(View p0) {
                target2.onInfoClick();
            }
        });
        // A plain findViewById is used here, so a layout without R.id.divider leaves mDivider null
        // instead of failing.
        target2.mDivider = source.findViewById(R.id.divider);
        // The notice block and its text use findOptionalViewAsType rather than the required
        // lookups above, so code reading mLlNotice or mTvNotice should allow for null.
        target2.mLlNotice = ViewBindings.findOptionalViewAsType(source, R.id.ll_notice, "field 'mLlNotice'", LinearLayout.class);
        target2.mTvNotice = ViewBindings.findOptionalViewAsType(source, R.id.tv_notice, "field 'mTvNotice'", TextView.class);
        // The row only carries a click handler and is not stored on the target, so the binding
        // keeps it in itemView to detach it later.
        View view3 = ViewBindings.findRequiredView(source, R.id.item, "method 'onItemClick'");
        this.itemView = view3;
        view3.setOnClickListener(new ClickHandler() { // from class: marlon.mobilefor_4411.core.widgets.selectable.SelectableItemView_ViewBinding.3
            @Override // unnamed.ClickHandler
            public void handleClick(View p0) {
                target2.onItemClick();
            }
        });
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        SelectableItemView target2 = this.target;
        if (target2 != null) {
            this.target = null;
            target2.mRadioButton = null;
            target2.mTvTitle = null;
            target2.mTvDescription = null;
            target2.mIvInfo = null;
            target2.mDivider = null;
            target2.mLlNotice = null;
            target2.mTvNotice = null;
            // Each listener is detached as well as nulled because the anonymous listeners captured
            // target2 and would otherwise still call into it.
            this.radioButtonView.setOnClickListener(null);
            this.radioButtonView = null;
            this.infoView.setOnClickListener(null);
            this.infoView = null;
            this.itemView.setOnClickListener(null);
            this.itemView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
