/*
 * Detail view for a voucher session, built on NewDetailLocationView. setSession lets the parent
 * fill the common fields first, then replaces the city text with a voucher status string chosen by
 * mode, hides the price and its vertical delimiter, blanks out the location code and sets the
 * voucher icon.
 */
package marlon.mobilefor_4411.core.widgets.location;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.landeto.mf4411.features.core.parking.NewDetailLocationView;

import marlon.mobilefor_4411.R;
import marlon.mobilefor_4411.core.model.session.Session;

import unnamed.ViewExtensions;
import unnamed.ViewIds;

public final class VoucherNewDetailLocationView extends NewDetailLocationView {

    @Override
    public void setSession(Session<?> session) {
        // Must run first, because the lines below overwrite fields the parent fills.
        super.setSession(session);
        // Modes other than 0 and 1 keep whatever city text the parent set.
        switch (getMode()) {
            case 0:
                ((TextView) findViewById(ViewIds.tv_city)).setText(R.string.current_session_active_voucher);
                break;
            case 1:
                ((TextView) findViewById(ViewIds.tv_city)).setText(R.string.history_session_stopped_voucher);
                break;
        }
        // Together with the delimiter below, this removes the whole price area for vouchers.
        this.setPriceVisible(false);
        ViewExtensions.gone(findViewById(ViewIds.view_delimiter_parkedtime_price_vertical), false, false, 3, null);
        ViewExtensions.invisible((TextView) findViewById(ViewIds.tv_location_code), false, false, 3, null);
        ((ImageView) findViewById(ViewIds.iv_icon)).setImageResource(R.drawable.ic_voucher);
    }

    public VoucherNewDetailLocationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
