/*
 * The constructor inflates the layout into this FrameLayout, binds the child views, and then
 * applies the cbb_title and cbb_checked XML attributes. Every route that changes the box,
 * including a row tap, fires the stored change listener, except setCheckedSilent. To keep that
 * silent path working, callers install listeners through setOnCheckedChangeListener here, not on
 * checkBoxView directly.
 */
package marlon.mobilefor_4411.core.widgets.inputs.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import marlon.mobilefor_4411.R;

/**
 * Row with a title and a check box; tapping anywhere on the row toggles the box. The layout is
 * inflated in the constructor, so a row built in code can be used at once.
 */
public class CheckBoxBlockView extends FrameLayout {

    @BindView(R.id.tv_title)
    public TextView titleView;

    @BindView(R.id.chb_check)
    public CheckBox checkBoxView;

    @BindView(R.id.item)
    public LinearLayout item;

    /**
     * Kept so setCheckedSilent can reattach it after its silent update. It stays null until
     * setOnCheckedChangeListener is called.
     */
    private CompoundButton.OnCheckedChangeListener onCheckedChangeListener;

    public CheckBoxBlockView(Context context) {
        this(context, null);
    }

    public CheckBoxBlockView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Must run before ButterKnife.bind, which finds the @BindView ids among the children added
        // here. The attribute step below then needs those bound views.
        inflate(context, R.layout.view_checkbox_block, this);
        ButterKnife.bind(this);

        // A missing cbb_title yields null, shown as empty text, and a missing cbb_checked defaults
        // to unchecked.
        TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CheckBoxBlockView, 0, 0);
        try {
            titleView.setText(attributes.getString(R.styleable.CheckBoxBlockView_cbb_title));
            checkBoxView.setChecked(attributes.getBoolean(R.styleable.CheckBoxBlockView_cbb_checked, false));
        } finally {
            // Recycled in finally so the TypedArray is released even if applying a value throws.
            attributes.recycle();
        }
    }

    @OnClick(R.id.item)
    public void onItemClick() {
        // toggle goes through setChecked, so the current listener fires just as it does for a
        // direct tap.
        checkBoxView.toggle();
    }

    public boolean isChecked() {
        return checkBoxView.isChecked();
    }

    /**
     * Sets the box without calling the change listener, e.g. to show a stored value.
     */
    public void setCheckedSilent(boolean checked) {
        checkBoxView.setOnCheckedChangeListener(null);
        checkBoxView.setChecked(checked);
        checkBoxView.setOnCheckedChangeListener(onCheckedChangeListener);
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        onCheckedChangeListener = listener;
        checkBoxView.setOnCheckedChangeListener(listener);
    }
}
