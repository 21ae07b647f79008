/*
 * Card for a purchased ticket bundle that adds its price, the last day it can be used and the
 * rides remaining to the shared selectable-item layout. The base class inflates the layout and
 * binds; this class then finds its three text views, and each later bind fills them from the
 * bundle.
 */
package marlon.mobilefor_4411.core.widgets.selectable;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.widget.TextView;

import com.landeto.mf4411.domain.bus.PurchasedBusTicketBundle;

import java.text.SimpleDateFormat;
import java.util.Locale;

import marlon.mobilefor_4411.R;

import unnamed.PriceFormatter;

public class TicketBundleView extends SelectableItemView<PurchasedBusTicketBundle> {

    /**
     * One formatter shared by all instances, built with the device default locale when the class
     * loads; it prints day, month and four-digit year joined by slashes.
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat
            ("dd/MM/yyyy", Locale.getDefault());

    public TextView priceView;
    public TextView ridesLeftView;
    public TextView validityView;

    public TicketBundleView(Context context) {
        super(context);
    }

    public TicketBundleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TicketBundleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.view_selectable_item_ticket_bundle;
    }

    @Override
    public void bindItem() {
        super.bindItem();

        if (item != null) {

            Resources resources = getResources();

            priceView.setText(PriceFormatter.format(item.getPrice()));

            validityView.setText(resources
                    .getString(R.string.valid_until_, dateFormat.format(item.getAvailabilityEnd())));
            validityView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_calendar_range, 0, 0, 0);

            // The balance both picks the plural form and fills the number, so a balance of 3
            // renders the rides-left text with 3.
            ridesLeftView.setText(resources
                    .getQuantityString(R.plurals.rides_left, item.getBalance(), item.getBalance()));
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        priceView = findViewById(R.id.tv_cost);
        validityView = findViewById(R.id.tv_time);
        ridesLeftView = findViewById(R.id.tv_rides_left);
    }
}
