package marlon.mobilefor_4411.core.widgets.inputs.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import marlon.mobilefor_4411.R;

import unnamed.ColorResolver;

/**
 * Button for input item view.
 */
public class ButtonInputView extends FrameLayout {

    @BindView(R.id.tv_label)
    public TextView labelView;

    @BindView(R.id.tv_value)
    public TextView valueView;

    @BindView(R.id.iv_arrow)
    public ImageView arrowView;

    public String labelText;

    public String valueText;

    public boolean arrowVisible;

    /**
     * Class constructor.
     *
     * @param context Context.
     */
    public ButtonInputView(Context context) {
        super(context);

        initAttributes(null);
        onFinishInflate();
    }

    /**
     * Class constructor.
     *
     * @param context Context.
     * @param attrs   View attributes (XML).
     */
    public ButtonInputView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initAttributes(attrs);
    }

    /**
     * Class constructor.
     *
     * @param context      Context.
     * @param attrs        View attributes (XML).
     * @param defStyleAttr Default style attribute.
     */
    public ButtonInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initAttributes(attrs);
    }

    /**
     * Reads the XML attributes into fields because the child views don't exist until
     * onFinishInflate. With null attrs nothing is read from XML, so both texts stay null and the
     * arrow stays visible.
     */
    public final void initAttributes(AttributeSet attrs) {
        final Context context = getContext();

        TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ButtonInputView, 0, 0);
        try {
            labelText = attributes.getString(0);
            valueText = attributes.getString(1);
            // The arrow is shown unless the attribute sets it to false.
            arrowVisible = attributes.getBoolean(2, true);
        } finally {
            // Recycling happens in finally, so the TypedArray is released even when a read throws.
            attributes.recycle();
        }

        // Add ripple effect and background color.
        TypedValue outValue = new TypedValue();
        // The ripple goes in the foreground so that the solid white background set below does not
        // cover it.
        context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
        setForeground(ColorResolver.getDrawable(context, outValue.resourceId));

        setBackgroundColor(ColorResolver.getColor(context, android.R.color.white));
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        // The children are inflated here: after XML inflation, or from the Context-only constructor
        // for a view built in code. Binding must follow inflation, and setLabel or setValue called
        // before this point would hit unbound views.
        inflate(getContext(), R.layout.view_input_button, this);
        ButterKnife.bind(this);

        // Setup views.
        setLabel(labelText);
        setValue(valueText);
        // The arrow uses GONE, so a hidden arrow frees its space.
        arrowView.setVisibility(arrowVisible ? VISIBLE : GONE);
    }

    /**
     * Set the value label.
     *
     * @param label Label resource ID.
     */
    public void setLabel(int label) {
        setLabel(getContext().getString(label));
    }

    /**
     * Set the selected value.
     *
     * @param value Value string.
     */
    public void setValue(String value) {
        // An empty or null value becomes INVISIBLE, which keeps its space so the row doesn't
        // shift. An empty label uses GONE and collapses.
        valueView.setVisibility(TextUtils.isEmpty(value) ? INVISIBLE : VISIBLE);
        valueView.setText(value);
    }

    /**
     * Set the value label.
     *
     * @param label Label string.
     */
    public void setLabel(String label) {
        labelView.setVisibility(TextUtils.isEmpty(label) ? GONE : VISIBLE);
        labelView.setText(label);
    }
}
