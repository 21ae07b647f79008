/*
 * Wires ButtonInputView's label, value and arrow fields to the views with ids tv_label, tv_value
 * and iv_arrow under the source view, and clears them again on unbind.
 */
package marlon.mobilefor_4411.core.widgets.inputs.custom;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import marlon.mobilefor_4411.R;

import butterknife.internal.Utils;

public class ButtonInputView_ViewBinding implements Unbinder {
    public ButtonInputView target;

    public ButtonInputView_ViewBinding(ButtonInputView target, View source) {
        this.target = target;

        // ButterKnife's findRequiredViewAsType throws when an id is absent or of the wrong type,
        // so the inflated layout must contain all three views.
        target.labelView = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'labelView'", TextView.class);
        target.valueView = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'valueView'", TextView.class);
        target.arrowView = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'arrowView'", ImageView.class);
    }

    @Override
    public void unbind() {
        ButtonInputView target = this.target;
        if (target == null) {
            // The first unbind nulls target before clearing the fields, so a second call throws
            // here.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.labelView = null;
        target.valueView = null;
        target.arrowView = null;
    }
}
