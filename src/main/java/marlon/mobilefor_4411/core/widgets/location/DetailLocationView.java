/*
 * Shows the details of one session on top of the base location map: location code, city, icon,
 * time, date and price. The mode attribute is read during construction. It picks the labels in
 * setupViews and steers how setSession fills the views. Mode 0 hides the parking-time row and
 * labels the price as current price. Mode 1 shows that row and fills date and duration from the
 * session's end date. setMapInteractive adds the location's code, colour and city after the base
 * class has updated the map. BaseLocationView gives this class its own bottom map padding.
 */
package marlon.mobilefor_4411.core.widgets.location;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;

import butterknife.BindView;

import java.util.Date;

import marlon.mobilefor_4411.R;
import marlon.mobilefor_4411.core.model.session.Session;
import marlon.mobilefor_4411.core.model.session.SessionDetailAnpr;

import unnamed.ColorResolver;
import unnamed.DateFormatter;
import unnamed.PlaceTypeResources;
import unnamed.PriceFormatter;
import unnamed.Styleable;
import unnamed.TextFormatter;

/**
 * Location detail item view.
 */
@Deprecated
public class DetailLocationView extends BaseLocationView {

    @BindView
    public TextView locationCodeView;

    @BindView
    public TextView cityView;

    @BindView
    public ImageView iconImageView;

    @BindView
    public ImageView calendarIconImageView;

    @BindView
    public TextView datetimeView;

    @BindView
    public TextView timeLabelView;

    @BindView
    public View datetimeVerticalDelimiterView;

    @BindView
    public TextView priceLabelView;

    @BindView
    public TextView timeView;

    @BindView
    public TextView nameAndColorView;

    @BindView
    public View verticalDelimiterView;

    @BindView
    public TextView priceView;

    @BindView
    public View bottomHorizontalDelimiterView;

    @BindView
    public Guideline bottomHorizontalGuideline;

    /**
     * Set by readAttributes from inside the base constructor. It has no initializer, so that value
     * is kept rather than reset to 0.
     */
    public int mode;

    /**
     * Class constructor.
     *
     * @param context Context.
     * @param attrs   View attributes (XML).
     */
    public DetailLocationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void readAttributes(AttributeSet attrs) {
        super.readAttributes(attrs);

        TypedArray attributes = getContext().getTheme().obtainStyledAttributes(attrs, Styleable.DetailLocationView, 0, 0);

        try {
            // Reads attribute index 0, defaulting to 0 when absent. Any other value than 0 or 1
            // makes the mode switches in setupViews and setSession do nothing, leaving the
            // layout's own labels.
            mode = attributes.getInt(0, 0);
        } finally {
            attributes.recycle();
        }
    }

    @Override
    public void setupViews() {
        super.setupViews();

        switch (mode) {
            case 0:
                setParkingTimeVisible(false);
                priceLabelView.setText(R.string.current_price);
                break;
            case 1:
                // Use different strings.
                setParkingTimeVisible(true);
                timeLabelView.setText(R.string.duration);
                priceLabelView.setText(R.string.price);
                break;
        }
    }

    @Override
    public void setMapInteractive(boolean interactive) {
        super.setMapInteractive(interactive);

        // The base method has already returned for a null location, so this check only guards the
        // styling here. The code text takes the place-type colour, and the city text stays
        // unchanged when city is null.
        if (location != null) {
            locationCodeView.setTextColor(ColorResolver.getColor(getContext(), PlaceTypeResources.getColorRes(location.type)));
            locationCodeView.setText(location.code);
            if (location.city != null) {
                cityView.setText(location.city.getTitle());
            }
        }
    }

    public final void setParkingTimeVisible(boolean visible) {
        calendarIconImageView.setVisibility(visible ? VISIBLE : GONE);
        datetimeVerticalDelimiterView.setVisibility(visible ? VISIBLE : GONE);
        datetimeView.setVisibility(visible ? VISIBLE : GONE);
        bottomHorizontalDelimiterView.setVisibility(visible ? VISIBLE : GONE);

        // The guideline begins at offset_100 with the parking-time row shown and at offset_50
        // without it, so the content below moves up when the row is hidden.
        bottomHorizontalGuideline.setGuidelineBegin(getContext().getResources().getDimensionPixelSize(visible ? R.dimen.offset_100 : R.dimen.offset_50));
    }

    public void setPriceVisible(boolean visible) {
        // The delimiter becomes INVISIBLE rather than GONE so it keeps its space, while the price
        // label and value collapse.
        verticalDelimiterView.setVisibility(visible ? VISIBLE : INVISIBLE);
        priceLabelView.setVisibility(visible ? VISIBLE : GONE);
        priceView.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Update the location detail using an API object.
     *
     * @param session API object.
     */
    public void setSession(Session session) {
        // session must not be null. totalTime stays null when there is no stop date, and parking
        // and charging then leave timeView's previous text.
        Date stopDate = session.getStopDate();
        String totalTime = null;
        if (stopDate != null) {
            totalTime = DateFormatter.formatDuration(getContext(), session.startDate, stopDate);
        }

        setPriceVisible(true);

        switch (mode) {
            case 0:
                // Handle session type.
                switch (session.type) {
                    case "parking": {
                        timeLabelView.setText(R.string.parked_time);
                        if (totalTime != null) {
                            timeView.setText(totalTime);
                        }
                        break;
                    }
                    // getDetail must return a SessionDetailAnpr for this type or the cast throws.
                    // The duration runs from start to now, and the parking-time row is shown even
                    // in mode 0.
                    case "anpr": {
                        // Anpr item.
                        SessionDetailAnpr anpr = (SessionDetailAnpr) session.getDetail();
                        locationCodeView.setText(anpr.getLocationCode());
                        locationCodeView.setVisibility(VISIBLE);
                        iconImageView.setImageResource(R.drawable.ic_offstreet_parking);
                        timeView.setText(DateFormatter.formatDuration(getContext(), session.startDate, new Date()));
                        timeLabelView.setText(getContext().getString(R.string.time));
                        datetimeView.setText(DateFormatter.formatDate(getContext(), session.startDate));
                        setParkingTimeVisible(true);
                        break;
                    }
                    case "charging": {
                        // Use different strings.
                        timeLabelView.setText(R.string.time);
                        if (totalTime != null) {
                            timeView.setText(getContext().getString(R.string._charging, totalTime));
                        }
                        break;
                    }
                }
                break;
            // Date and duration come from endDate. An anpr session then overrides them with the
            // start date and a duration up to now.
            case 1: {
                datetimeView.setText(TextFormatter.format(DateFormatter.formatDate(getContext(), session.endDate)));
                timeView.setText(DateFormatter.formatDuration(getContext(), session.startDate, session.endDate));

                switch (session.type) {
                    case "anpr":
                        SessionDetailAnpr anpr = (SessionDetailAnpr) session.getDetail();
                        locationCodeView.setText(anpr.getLocationCode());
                        cityView.setText(anpr.getCityName());
                        iconImageView.setImageResource(R.drawable.ic_anpr_camera_bold);
                        iconImageView.getDrawable().setTint(ColorResolver.getColor(getContext(), R.color.text_main));
                        // Use different strings.
                        timeView.setText(DateFormatter.formatDuration(getContext(), session.startDate, new Date()));
                        timeLabelView.setText(getContext().getString(R.string.parked_time));
                        datetimeView.setText(DateFormatter.formatDate(getContext(), session.startDate));
                        break;
                }

                break;
            }
        }

        // The price is set for every mode and type, including types not matched above.
        priceView.setText(PriceFormatter.format(session.price));
    }

    @Override
    public int getLayoutRes() {
        return R.layout.view_location_detail;
    }
}
