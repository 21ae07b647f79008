/*
 * Base for text input widgets wrapping a TextInputLayout that subclasses provide. Constructors
 * read styled attributes into the hint, maxLength and allowedChars fields. onFinishInflate then
 * has the subclass inflate its layout and applies the hint and input filters to the inner
 * EditText. The value, text and error methods all go through getTILayout, so they work only after
 * inflation has bound it.
 */
package marlon.mobilefor_4411.core.widgets.inputs;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;

import marlon.mobilefor_4411.R;

public abstract class BaseInputView extends FrameLayout {

    /**
     * -1, the attribute default, means no length limit.
     */
    public int maxLength;

    /**
     * Inserted into a regex character class; null or empty turns character filtering off.
     */
    public String allowedChars;

    public String hint;

    public BaseInputView(Context context) {
        super(context);
        readAttributes(null);
    }

    public BaseInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    public BaseInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
    }

    public String getValue() {
        return getTILayout().getEditText().getText().toString();
    }

    public void setValue(String value) {
        getTILayout().getEditText().setText(value);
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();

        // Must precede getTILayout, which returns the view a subclass binds while inflating.
        inflateLayout();

        var editText = getTILayout().getEditText();

        if(hint != null) {
            editText.setHint(hint);
        }

        var filters = new ArrayList<InputFilter>();

        if(!TextUtils.isEmpty(allowedChars)) {
            // Added before the length filter, so disallowed characters are stripped before length
            // is counted.
            filters.add((InputFilter) (charSequence, i, i1, spanned, i2, i3) -> filterInput(charSequence, i, i1, spanned, i2, i3));
        }


        // e.g. maxLength 8 adds LengthFilter(8); the default -1 adds no length filter.
        if(maxLength != -1) {
            filters.add(new InputFilter.LengthFilter(maxLength));
        }

        editText.setFilters(filters.toArray(new InputFilter[filters.size()]));
    }

    public void setError(String error) {

        var textInputLayout = getTILayout();

        // Null or empty clears the message and also disables the error area.
        if(TextUtils.isEmpty(error)) {
            textInputLayout.setError(null);
            textInputLayout.setErrorEnabled(false);
        } else {
            textInputLayout.setErrorEnabled(true);
            textInputLayout.setError(error);
        }
    }

    public void setText(String text) {
        getTILayout().getEditText().setText(text);
    }

    public abstract void inflateLayout();

    public abstract TextInputLayout getTILayout();

    // Removes every character that is not listed in allowedChars
    private CharSequence filterInput(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Example: with allowedChars "0-9", typed "a1b2" becomes "12"; the pattern is rebuilt on
        // every call.
        return source.toString().replaceAll("[^" + allowedChars + "]", "");
    }

    public void readAttributes(AttributeSet attrs) {

        var context = getContext();

        context.getString(R.string.error_cant_be_empty);

        var a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.BaseInputView,
                0, 0);

        try {

            a.getBoolean(5, true);

            a.getString(2);

            hint = a.getString(1);

            maxLength = a.getInteger(3, -1);

            a.getInteger(4, -1);

            allowedChars = a.getString(0);

        } finally {
            // In finally, so the TypedArray is recycled even if a read throws.
            a.recycle();
        }
    }
}
