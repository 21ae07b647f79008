/*
 * Binds a CheckBoxBlockView's title text, check box and item row, and routes clicks on the row to
 * the target's onItemClick. The row view is also kept in itemView so unbind can detach its
 * listener; once unbind has nulled target, any further call throws IllegalStateException.
 */
package marlon.mobilefor_4411.core.widgets.inputs.custom;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import marlon.mobilefor_4411.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CheckBoxBlockView_ViewBinding implements Unbinder {
    public CheckBoxBlockView target;
    public View itemView;

    public CheckBoxBlockView_ViewBinding(CheckBoxBlockView target2, View source) {
        this.target = target2;
        target2.titleView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleView'", TextView.class);
        target2.checkBoxView = Utils.findRequiredViewAsType(source, R.id.chb_check, "field 'checkBoxView'", CheckBox.class);
        // One lookup serves both the item field and the click handler: Utils.findRequiredView
        // fails with this description if the id is absent, and castView then requires the view to
        // be a LinearLayout.
        View view = Utils.findRequiredView(source, R.id.item, "field 'item' and method 'onItemClick'");
        target2.item = Utils.castView(view, R.id.item, "field 'item'", LinearLayout.class);
        this.itemView = view;
        // DebouncingOnClickListener ignores a click that follows another too closely, so rapid
        // repeated taps on the row do not call onItemClick several times.
        view.setOnClickListener(new DebouncingOnClickListener() { // from class: marlon.mobilefor_4411.core.widgets.inputs.custom.CheckBoxBlockView_ViewBinding.1
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View p0) {
                target2.onItemClick();
            }
        });
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        CheckBoxBlockView target2 = this.target;
        if (target2 != null) {
            this.target = null;
            target2.titleView = null;
            target2.checkBoxView = null;
            target2.item = null;
            this.itemView.setOnClickListener(null);
            this.itemView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
