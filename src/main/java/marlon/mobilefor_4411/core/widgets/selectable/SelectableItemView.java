/*
 * Card view that shows one selectable item as a title, a description, a radio button and an info
 * icon, and forwards clicks to a single listener. onFinishInflate loads the layout chosen by
 * getLayoutRes into the card, finds the child views and attaches click handlers, then binds.
 * setSelectableItem stores an item and rebinds; subclasses extend bindItem to fill extra views.
 * The radio button is never toggled by clicks, so its checked state comes only from the bound
 * item.
 */
package marlon.mobilefor_4411.core.widgets.selectable;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.landeto.mf4411.App;
import com.landeto.mf4411.domain.bus.PurchasedBusTicketBundle;

import marlon.mobilefor_4411.R;
import marlon.mobilefor_4411.core.model.SelectableItem;

import unnamed.ColorResolver;

public class SelectableItemView<M extends SelectableItem> extends CardView {

    /**
     * Null until setSelectableItem is called; every bind step is skipped while it is null.
     */
    public M item;

    public SelectableItemRadioButton radioButton;
    public TextView titleView;
    public TextView descriptionView;
    public ImageView infoIcon;
    public View divider;
    public LinearLayout noticeLayout;
    public TextView noticeView;

    public ClickListener clickListener;

    public SelectableItemView(Context context) {
        super(context);
    }

    public SelectableItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SelectableItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getLayoutRes() {
        return R.layout.view_selectable_item_simple;
    }

    public void bindItem() {

        if (item != null) {

            String languageId = App.getInstance().getLanguage2();

            titleView.setText(item.getTitle(languageId, getContext()));
            descriptionView.setText(item.getDescription(languageId));

            updateEnabledState();

            // Selection is pushed into both the card and the radio button from the item, because
            // the radio button ignores toggles from clicks.
            setSelected(item.isChecked());
            radioButton.setChecked(item.isChecked());

            // Purchased bundles hide the info icon; every other item type shows it.
            infoIcon.setVisibility(item instanceof PurchasedBusTicketBundle ? GONE : VISIBLE);

            applyCardLayout();
        }
    }

    // Items are currently never shown as disabled.
    public final boolean isItemDisabled() {
        return false;
    }

    /**
     * Both branches set the icon filter, the description colour and the enabled flag, so a view
     * rebound with another item keeps no earlier tint.
     */
    public final void updateEnabledState() {

        if (isItemDisabled()) {
            infoIcon.setColorFilter(ColorResolver.getColor(getContext(), R.color.red), PorterDuff.Mode.MULTIPLY);
            descriptionView.setTextColor(ColorResolver.getColor(getContext(), R.color.inactive_gray));
            radioButton.setEnabled(false);
        } else {
            infoIcon.clearColorFilter();
            descriptionView.setTextColor(ColorResolver.getColor(getContext(), R.color.hint_gray));
            radioButton.setEnabled(true);
        }
    }

    /**
     * Needs MarginLayoutParams already set by the parent; the cast fails if the view has no layout
     * params yet or another type.
     */
    public final void applyCardLayout() {

        Resources res = getResources();

        setCardElevation(res.getDimensionPixelSize(R.dimen.card_elevation_small));
        setRadius(res.getDimensionPixelSize(R.dimen.card_radius));

        int verticalMargin = res.getDimensionPixelSize(R.dimen.margin_x_small);
        int horizontalMargin = res.getDimensionPixelSize(R.dimen.margin_normal);

        ViewGroup.MarginLayoutParams lp = ((ViewGroup.MarginLayoutParams) getLayoutParams());
        lp.setMargins(horizontalMargin, verticalMargin, horizontalMargin, verticalMargin);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        // The radio button and info icon must exist in every such layout because listeners are
        // attached to them below; the item row is optional.
        inflate(getContext(), getLayoutRes(), this);

        radioButton = findViewById(R.id.rb_type);

        titleView = findViewById(R.id.tv_title);
        descriptionView = findViewById(R.id.tv_desc);

        infoIcon = findViewById(R.id.iv_info);

        divider = findViewById(R.id.divider);
        noticeLayout = findViewById(R.id.ll_notice);
        noticeView = findViewById(R.id.tv_notice);

        radioButton.setOnClickListener(this::onRadioClicked);

        infoIcon.setOnClickListener(this::onInfoClicked);

        View itemView = findViewById(R.id.item);
        if (itemView != null) {
            itemView.setOnClickListener(this::onItemClicked);
        }

        // Does work only if an item was assigned before inflation finished; otherwise binding
        // waits for setSelectableItem.
        bindItem();
    }

    public final void onRadioClicked(View v) {
        if (clickListener != null) {
            clickListener.onRadioButtonClick();
        }
    }

    public final void onInfoClicked(View v) {
        if (clickListener != null) {
            clickListener.onInfoClick(isItemDisabled());
        }
    }

    public final void onItemClicked(View v) {
        if (clickListener != null) {
            clickListener.onItemClick();
        }
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Views must already be inflated, since bindItem dereferences them.
     */
    public void setSelectableItem(M item) {
        this.item = item;
        bindItem();
    }

    public interface ClickListener {
        void onRadioButtonClick();

        void onItemClick();

        void onInfoClick(boolean isDisabled);
    }
}
