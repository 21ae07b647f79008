/*
 * Fills five fields of a RegisterStepsView from its source view: three step Buttons and the two
 * divider Views between them, with no click listeners attached. unbind nulls those fields on the
 * target and clears the binding's own target, which marks it spent so a second call throws
 * IllegalStateException.
 */
package marlon.mobilefor_4411.core.widgets;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;

import marlon.mobilefor_4411.R;

import unnamed.ViewBindings;

public class RegisterStepsView_ViewBinding implements Unbinder {
    public RegisterStepsView target;

    public RegisterStepsView_ViewBinding(RegisterStepsView target2, View source) {
        this.target = target2;
        target2.step1View = ViewBindings.findRequiredViewAsType(source, R.id.step1, "field 'step1View'", Button.class);
        target2.divider1View = ViewBindings.findRequiredView(source, R.id.divider1, "field 'divider1View'");
        target2.step2View = ViewBindings.findRequiredViewAsType(source, R.id.step2, "field 'step2View'", Button.class);
        target2.divider2View = ViewBindings.findRequiredView(source, R.id.divider2, "field 'divider2View'");
        target2.step3View = ViewBindings.findRequiredViewAsType(source, R.id.step3, "field 'step3View'", Button.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        RegisterStepsView target2 = this.target;
        if (target2 != null) {
            this.target = null;
            target2.step1View = null;
            target2.divider1View = null;
            target2.step2View = null;
            target2.divider2View = null;
            target2.step3View = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
