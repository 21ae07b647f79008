/*
 * Concrete input view that inflates one layout holding a TextInputLayout into itself and binds it
 * with ButterKnife. The base class then uses that layout for hint, filters, value and error.
 */
package marlon.mobilefor_4411.core.widgets.inputs;

import android.content.Context;
import android.util.AttributeSet;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputLayout;

import marlon.mobilefor_4411.R;

public class SimpleTextInputView extends BaseInputView {

    public SimpleTextInputView(Context context) {
        super(context);
    }

    public SimpleTextInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleTextInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Null until inflateLayout binds it; the base class reaches it only through getTILayout.
     */
    @BindView(R.id.til_simple_text)
    public TextInputLayout tilView;

    @Override
    public void inflateLayout() {
        inflate(getContext(), R.layout.view_input_simple_text, this);
        ButterKnife.bind(this);
    }

    @Override
    public TextInputLayout getTILayout() {
        return tilView;
    }
}
