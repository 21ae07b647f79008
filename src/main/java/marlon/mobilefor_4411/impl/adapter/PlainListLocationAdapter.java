/*
 * Lists ApiLocation rows, each showing an icon, a code title coloured by location type, an
 * optional description and, when the user's position is known, a distance. The adapter holds the
 * current Location and gives it to each holder just before the base class binds the row. Taps go
 * from the holder's onItemClick to the adapter's onViewHolderClick, which looks up the tapped item
 * and forwards it to the optional ItemClickListener.
 */
package marlon.mobilefor_4411.impl.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.location.Location;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.landeto.mf4411.App;

import marlon.mobilefor_4411.R;
import marlon.mobilefor_4411.core.model.location.ApiLocation;

import unnamed.LocationTypeResources;
import unnamed.ColorResolver;
import unnamed.BaseRecyclerAdapter;
import unnamed.LocationTitleFormatter;
import unnamed.OnViewHolderClickListener;

public class PlainListLocationAdapter extends BaseRecyclerAdapter<ApiLocation, PlainListLocationAdapter.VH>
        implements OnViewHolderClickListener {
    public final ItemClickListener itemClickListener;
    public Location currentLocation;

    public PlainListLocationAdapter(final Context context, final ItemClickListener itemClickListener) {
        super(context);
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(final VH holder, final int p) {
        // Assigned before delegating, so the holder already has the current location when the base
        // class binds the row.
        holder.setUserLocation(currentLocation);
        super.onBindViewHolder(holder, p);
    }

    @Override
    public VH onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // Rows are inflated without being attached to the parent, because RecyclerView attaches
        // them itself; the adapter is passed in as the holder's click listener.
        return new VH(inflater.inflate(R.layout.item_list_location_item, parent, false), this);
    }

    @Override
    public void onViewHolderClick(final RecyclerView.ViewHolder holder) {
        // With a null listener, taps do nothing.
        if (null != itemClickListener)
            itemClickListener.onLocationClick(items.get(holder.m()));
    }

    public void setCurrentLocation(final Location currentLocation) {
        this.currentLocation = currentLocation;
        // Distances depend on this location, so every row is rebound.
        notifyDataSetChanged();
    }

    public interface ItemClickListener {
        void onLocationClick(ApiLocation location);
    }

    public static class VH extends BaseRecyclerAdapter.ItemViewHolder<ApiLocation> {
        @BindView(R.id.iv_icon) public ImageView iconView;
        @BindView(R.id.tv_title) public TextView titleView;
        @BindView(R.id.tv_desc) public TextView descView;
        @BindView(R.id.tv_distance) public TextView distanceView;

        public final OnViewHolderClickListener clickListener;
        public Location userLocation;

        public VH(final View view, final OnViewHolderClickListener clickListener) {
            super(view);
            this.clickListener = clickListener;
            ButterKnife.bind(this, view);
        }

        @Override
        public void bind(final ApiLocation item) {
            // An item with no type gets a blank title, is logged with its code, and skips the rest
            // of the binding.
            if (TextUtils.isEmpty(item.type)) {
                Log.e("asaAAA", "bind: " + item.code);
                titleView.setText("");
                return;
            }

            titleView.setText(item.code);

            // The description view is hidden when the text is null or empty, but the text is set
            // either way.
            descView.setVisibility(TextUtils.isEmpty(item.description) ? View.GONE : View.VISIBLE);
            descView.setText(item.description);

            // A zero longitude or latitude counts as no coordinates, so such items hide the
            // distance, just as they do when the user location is missing.
            if (null != userLocation && item.getLongitude() != 0 && item.getLatitude() != 0) {
                distanceView.setVisibility(View.VISIBLE);

                final Resources resources = App.getInstance().getResources();
                final Location location = LocationTitleFormatter.toLocation(item.getLongitude(), item.getLatitude());
                final float distanceInMeters = userLocation.distanceTo(location);

                final String text;
                // Below 1000 m the distance shows as rounded meters, otherwise as kilometers:
                // 742.6 m passes 743 to _meters, and 2500 m passes 2.5 to _kilometers.
                if (distanceInMeters < 1000)
                    text = resources.getString(R.string._meters, Math.round(distanceInMeters));
                else
                    text = resources.getString(R.string._kilometers, distanceInMeters / 1000);

                distanceView.setText(text);
            } else {
                distanceView.setVisibility(View.GONE);
            }

            // The icon and the title colour are both chosen from the item's type.
            iconView.setImageResource(LocationTypeResources.getIconRes(item.type));
            titleView.setTextColor(ColorResolver.getColor(itemView.getContext(),
                    LocationTypeResources.getColorRes(item.type)));
        }

        @OnClick
        public void onItemClick() {
            if (null != clickListener)
                clickListener.onViewHolderClick(this);
        }

        public void setUserLocation(final Location userLocation) {
            this.userLocation = userLocation;
        }
    }
}
