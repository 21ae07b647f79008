/*
 * Binder that assigns the TextInputLayout found under the source view to the target's tilView and
 * nulls it on unbind. A second unbind throws IllegalStateException, because target is then already
 * null.
 */
package marlon.mobilefor_4411.core.widgets.inputs;

import android.view.View;

import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputLayout;

import marlon.mobilefor_4411.R;

import butterknife.internal.Utils;

public class SimpleTextInputView_ViewBinding implements Unbinder {
    public SimpleTextInputView target;

    public SimpleTextInputView_ViewBinding(SimpleTextInputView target, View source) {
        this.target = target;

        target.tilView = Utils.findRequiredViewAsType(source, R.id.til_simple_text, "field 'tilView'", TextInputLayout.class);
    }

    @Override
    public void unbind() {
        var target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tilView = null;
    }
}
