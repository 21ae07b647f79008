/*
 * Card with a collapsible options section and three checkboxes that reports a filter bitmask to a
 * listener. After inflation it binds the child views, checks all three boxes and only then
 * subscribes to their changes, so the initial state fires no callback. Any box change sends the
 * mask rebuilt from all boxes. A headline click calls the options layout, then copies that
 * layout's expanded state into the flag and the arrow rotation. The flag is also saved and
 * restored with the view's instance state.
 */
package marlon.mobilefor_4411.core.widgets;

import android.content.Context;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import marlon.mobilefor_4411.R;

import net.cachapa.expandablelayout.ExpandableLayout;

import unnamed.DisplayUtils;

public class MapFilterView extends CardView implements CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.filter_headline)
    public View filterHeadlineView;

    @BindView(R.id.iv_filter_arrow)
    public ImageView filterArrowView;

    @BindView(R.id.filter_options)
    public ExpandableLayout filterOptionsView;

    @BindView(R.id.ch_onstreet_parking)
    public CheckBox onStreetParkingView;

    @BindView(R.id.ch_offstreet_parking)
    public CheckBox offStreetParkingView;

    @BindView(R.id.ch_efuel)
    public CheckBox eFuelView;

    /**
     * Optional; while null, checkbox changes are not reported anywhere.
     */
    public FilterListener filterListener;

    /**
     * Copy of the options layout's expanded state, written only by setExpanded.
     */
    public boolean expanded;

    public MapFilterView(@NonNull Context context) {
        super(context);
    }

    public MapFilterView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MapFilterView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        var context = getContext();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setElevation(DisplayUtils.dpToPx(5));
        }

        // Content must be inflated into this card before ButterKnife.bind, which looks the ids up
        // among these children.
        inflate(context, R.layout.view_map_filter, this);

        ButterKnife.bind(this);

        bindCheckBoxes();

        // The arrow starts out matching whatever state the options layout was inflated in.
        refreshExpanded();
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

        if(filterListener != null) {
            // The changed box itself is not passed on; the listener always receives the full mask
            // built from all three boxes.
            filterListener.onFilterChanged(getFilterMask());
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState ss = new SavedState(superState);
        ss.checked = expanded;
        return ss;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Assumes the state was produced by onSaveInstanceState; any other Parcelable type makes
        // this cast throw ClassCastException.
        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        // Only the flag and arrow rotation are set from the saved value.
        setExpanded(ss.checked);
    }

    @OnClick(R.id.filter_headline)
    public void onFilterHeadlineClick() {

        filterOptionsView.f();

        // Reads the options layout's state back so the flag and arrow match it after the call
        // above.
        refreshExpanded();
    }

    public void setFilterListener(FilterListener filterListener) {
        this.filterListener = filterListener;
    }

    private int getFilterMask() {

        // Bits come from the boxes: 1 onStreetParkingView, 2 offStreetParkingView, 4 eFuelView;
        // e.g. only the first and third checked gives 1 | 4 = 5, all checked gives 7, none gives
        // 0.
        var mask = 0;

        if (onStreetParkingView.isChecked()) {
            mask |= 1;
        }

        if (offStreetParkingView.isChecked()) {
            mask |= 2;
        }

        if (eFuelView.isChecked()) {
            mask |= 4;
        }

        return mask;
    }

    public final void refreshExpanded() {
        setExpanded(filterOptionsView.isExpanded());
    }

    public final void setExpanded(boolean isExpanded) {

        expanded = isExpanded;
        // The arrow is turned 180 degrees when expanded and back to 0 when collapsed.
        filterArrowView.setRotation(expanded ? 180 : 0);
    }

    public final void bindCheckBoxes() {

        // Boxes are checked before listeners are attached, so this initial state never reaches
        // onFilterChanged.
        onStreetParkingView.setChecked(true);
        offStreetParkingView.setChecked(true);
        eFuelView.setChecked(true);

        onStreetParkingView.setOnCheckedChangeListener(this);
        offStreetParkingView.setOnCheckedChangeListener(this);
        eFuelView.setOnCheckedChangeListener(this);
    }

    /**
     * Carries the expanded flag (stored as checked) after the superclass state.
     */
    public static class SavedState extends BaseSavedState {

        public boolean checked;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        public SavedState(Parcel in) {
            super(in);
            // Read order must match writeToParcel: superclass state first, then one int, where any
            // non-zero value means true.
            checked = (in.readInt() != 0);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(checked ? 1 : 0);
        }

        /**
         * The framework looks up this static CREATOR to rebuild SavedState from a Parcel.
         */
        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {

            @Override
            public MapFilterView.SavedState createFromParcel(Parcel in) {
                return new MapFilterView.SavedState(in);
            }

            @Override
            public MapFilterView.SavedState[] newArray(int size) {
                return new MapFilterView.SavedState[size];
            }
        };
    }

    public interface FilterListener {

        void onFilterChanged(int filterMask);
    }
}
