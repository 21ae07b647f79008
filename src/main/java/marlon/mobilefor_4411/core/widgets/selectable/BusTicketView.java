/*
 * Card for a bus ticket product that you can buy, adding a price line and a validity line to the
 * shared title, description and radio layout. Inflation in the base class loads the layout, wires
 * listeners and calls bindItem. After that, this class looks up its own two text views, and
 * setSelectableItem later fills them.
 */
package marlon.mobilefor_4411.core.widgets.selectable;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.widget.TextView;

import com.landeto.mf4411.domain.bus.BusTicketProduct;

import marlon.mobilefor_4411.R;

import unnamed.PriceFormatter;
import unnamed.DateUtils;

public class BusTicketView extends SelectableItemView<BusTicketProduct> {

    public TextView priceView;
    public TextView validityView;

    public BusTicketView(Context context) {
        super(context);
    }

    public BusTicketView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BusTicketView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.view_selectable_item_bus_ticket;
    }

    @Override
    public void bindItem() {
        super.bindItem();

        if (item != null) {

            Resources resources = getResources();

            priceView.setText(PriceFormatter.format(item.getPrice()));

            // Validity depends on the product type string: "ticket" shows its validity value as a
            // total-minutes duration with a clock icon, and "bundle" shows a ride count with a
            // user icon. Any other type leaves the validity text and icon as they were.
            switch (item.getType()) {
                case "ticket":
                    validityView.setText(resources
                            .getString(R.string.valid_for_, DateUtils.formatMinutesTotal(resources, item.getValidityValue(), true)));
                    validityView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_clock, 0, 0, 0);
                    break;
                case "bundle":
                    // With a ticket count of 10, the ride plural is chosen for quantity 10 and 10
                    // is substituted into it, then wrapped in the valid-for string.
                    validityView.setText(resources
                            .getString(R.string.valid_for_, resources
                                    .getQuantityString(R.plurals.ride, item.getDetails().getTicketCount(), item.getDetails().getTicketCount())));
                    validityView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_user, 0, 0, 0);
                    break;
            }
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        priceView = findViewById(R.id.tv_cost);
        validityView = findViewById(R.id.tv_time);
    }
}
