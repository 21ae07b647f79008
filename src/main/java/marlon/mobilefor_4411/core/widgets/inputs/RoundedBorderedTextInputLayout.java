/*
 * TextInputLayout that changes its EditText's background drawable with state. Each drawable state
 * change sets a gray stroke. setError picks a red stroke for a message and the primary stroke for
 * null. setError also enables the error area only when the message is non-null.
 */
package marlon.mobilefor_4411.core.widgets.inputs;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputLayout;

import marlon.mobilefor_4411.R;

import unnamed.ColorResolver;

public final class RoundedBorderedTextInputLayout extends TextInputLayout {

    public RoundedBorderedTextInputLayout(Context context) {
        super(context);
        applyBorderStyle(context);
    }

    public RoundedBorderedTextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyBorderStyle(context);
    }

    public RoundedBorderedTextInputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyBorderStyle(context);
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();

        var editText = getEditText();

        if (editText != null) {
            // getEditText can be null before a child EditText is attached, so the background
            // change is guarded.
            editText.setBackground(ColorResolver.getDrawable(getContext(), R.drawable.bg_gray_stroke));
        }
    }


    @Override
    public void setError(@Nullable final CharSequence value) {
        super.setError(value);
        // Any non-null message, even an empty one, enables the error area and selects the red
        // border.
        setErrorEnabled(value != null);

        var editText = getEditText();
        if (editText != null) {
            var resId = (value == null) ? R.drawable.bg_primary_stroke : R.drawable.bg_red_stroke;
            editText.setBackground(ColorResolver.getDrawable(getContext(), resId));
        }
    }

    public final void applyBorderStyle(final Context context) {
    }
}
