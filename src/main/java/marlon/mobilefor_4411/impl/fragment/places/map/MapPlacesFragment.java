/*
 * Shows places on an embedded MapView, together with a filter bar, an info block for a chosen
 * location and a no-GPS fallback, all driven by a MapPlacesPresenter. newInstance stores the mode,
 * place types, location and move flag, which createPresenter reads back to build the presenter.
 * The fragment forwards each lifecycle event to the MapView. It passes clicks, filter choices and
 * location selections to the presenter, and relays permission requests and results to
 * LocationPermissions. Overrides of the view interface, such as showNoGps, showLocationInfo and
 * onFilterModeChanged, update the screen.
 */
package marlon.mobilefor_4411.impl.fragment.places.map;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.maps.MapView;

import java.util.ArrayList;

import marlon.mobilefor_4411.R;
import marlon.mobilefor_4411.core.fragment.BaseFragment;
import marlon.mobilefor_4411.core.model.location.ApiLocation;
import marlon.mobilefor_4411.core.widgets.MapFilterView;

import unnamed.AutofillCallback;
import unnamed.LocationPermissions;
import unnamed.LocationTitleFormatter;
import unnamed.MapPlacesPresenter;
import unnamed.MapPlacesView;
import unnamed.PresenterHolder;

public class MapPlacesFragment extends BaseFragment<MapPlacesView, MapPlacesPresenter> implements MapPlacesView,
				MapFilterView.FilterListener {

	@BindView(R.id.view_map) public MapView mapView;
	@BindView(R.id.no_gps_view) public View noGpsView;
	@BindView(R.id.map_filter_view) public MapFilterView mapFilterView;
	@BindView(R.id.info_block) public View infoBlockView;
	@BindView(R.id.iv_place_type) public ImageView iconTypeView;
	@BindView(R.id.tv_title) public TextView titleView;
	@BindView(R.id.free_places_block) public View freePlacesBlockView;
	@BindView(R.id.tv_free_places) public TextView freePlacesView;

	public static MapPlacesFragment newInstance(int mode,
												ArrayList<Integer> placeTypes,
												ApiLocation location,
												boolean moveToLocation) {
		MapPlacesFragment fragment = new MapPlacesFragment();

		Bundle args = new Bundle();
		args.putInt("mode", mode);
		args.putIntegerArrayList("placeTypes", placeTypes);
		args.putParcelable("location", location);
		args.putBoolean("moveToLocation", moveToLocation);
		fragment.setArguments(args);

		return fragment;
	}

	@Override
	public int getLayoutId() {
		return R.layout.fr_places_map;
	}

	@Override
	public void showNoGps(boolean show) {
		// The map and the no-GPS panel are set as opposites, so only one of them is shown at a
		// time.
		noGpsView.setVisibility(show ? View.VISIBLE : View.GONE);
		mapView.setVisibility(show ? View.GONE : View.VISIBLE);
	}

	@OnClick(R.id.active_gps_view)
	public void onActiveGpsClick() {
		getPresenter().activateGps();
	}

	@OnClick(R.id.tv_select)
	public void onSelectClick() {
		getPresenter().confirmSelection();
	}

	@Override
	public MapView getMapView() {
		return mapView;
	}

	@Override
	public Fragment getFragment() {
		return this;
	}

	@Override
	public void onDestroyView() {
		// The MapView needs each host lifecycle event forwarded: start and resume are passed on
		// after the superclass, while pause, stop and destroy go before it, so the map is torn
		// down in reverse order of setup.
		mapView.onDestroy();
		super.onDestroyView();
	}

	@Override
	public void onPause() {
		mapView.onPause();
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		mapView.onResume();
	}

	@Override
	public void onStart() {
		super.onStart();
		mapView.onStart();
	}

	@Override
	public void onStop() {
		mapView.onStop();
		super.onStop();
	}

	@Override
	public PresenterHolder<MapPlacesView, MapPlacesPresenter> createPresenter() {

		Bundle args = getArguments();
		// Without arguments the presenter gets mode 1, no move to location, and null place types
		// and location.
		if (args == null) {
			args = new Bundle();
			args.putBoolean("moveToLocation", false);
			args.putInt("mode", 1);
		}

		int mode = args.getInt("mode");
		ArrayList<Integer> placeTypes = args.getIntegerArrayList("placeTypes");
		ApiLocation fixedLocation = args.getParcelable("location");
		boolean moveToLocation = args.getBoolean("moveToLocation");

		return new PresenterHolder<>(this, new MapPlacesPresenter(getComponent(), mode, placeTypes,
						fixedLocation, moveToLocation));
	}

	@Override
	public boolean shouldShowRequestPermissionRationale(String permission) {
		// Rationale is always treated as required
		return true;
	}

	@Override
	public void showLocationInfo(ApiLocation location) {

		if (location == null) {
			infoBlockView.setVisibility(View.GONE);
			return;
		}

		int typeResId;

		// Every known type sets its own icon and hides the free-places block; an unknown type
		// returns early, leaving the info block's visibility and content as they were.
		switch (location.type) {
			case "pd":
				typeResId = R.drawable.ic_onstreet_parking;
				freePlacesBlockView.setVisibility(View.GONE);
				break;
			case "garage":
				typeResId = R.drawable.ic_offstreet_parking;
				freePlacesBlockView.setVisibility(View.GONE);
				break;
			case "charging":
				typeResId = R.drawable.ic_charge_bay;
				freePlacesBlockView.setVisibility(View.GONE);
				break;
			default:
				return; //do nothing for unknown type
		}

		iconTypeView.setImageResource(typeResId);
		titleView.setText(LocationTitleFormatter.format(location));
		infoBlockView.setVisibility(View.VISIBLE);
	}

	public void onLocateClick() {
		getPresenter().locate();
	}

	@Override
	public void onFragmentReady(Bundle savedInstanceState) {
		// A null bundle is passed instead of savedInstanceState, so the map starts without any
		// state it saved earlier.
		mapView.onCreate(null);
		mapFilterView.setFilterListener(this);
		layoutFilterView();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Permission results go to LocationPermissions as well as the superclass;
		// requestLocationPermission starts the matching request there.
		LocationPermissions.onRequestPermissionsResult(this, requestCode, grantResults);
	}

	@Override
	public void requestLocationPermission() {
		LocationPermissions.requestWithPermissionCheck(this);
	}

	@Override
	public void onLocationSelected(ApiLocation location) {
		getPresenter().selectLocation(getContext(), location);
	}

	@Override
	public void onFilterModeChanged(int filterMode) {

		// Mode 0 hides the filter bar and 1 shows it; any other value leaves its visibility
		// unchanged.
		switch (filterMode) {
			case 0:
				mapFilterView.setVisibility(View.GONE);
				break;
			case 1:
				mapFilterView.setVisibility(View.VISIBLE);
				break;
		}
	}

	@Override
	public void onFilterSelected(int placeType) {
		getPresenter().changeFilterMode(placeType);
	}

	public void showAutofillInfoDialog(AutofillCallback autofillCallback) {

		new AlertDialog.Builder(getContext())
						.f(R.string.autofill_location_info_message)
						.l(R.string.ok, (dialog, which) -> onInfoDialogOk(autofillCallback, dialog, which))
						.s();
	}

	private void onInfoDialogOk(AutofillCallback autofillCallback, DialogInterface dialog, int which) {
		// The callback runs only while the fragment is visible and attached; otherwise the tap
		// neither dismisses the dialog here nor confirms.
		if (isVisible() && getContext() != null) {
			dialog.dismiss();
			autofillCallback.onConfirmed();
		}
	}

	public final void layoutFilterView() {
		// Looks up the view with id 2 inside the map view; if it is missing or not laid out with
		// RelativeLayout params, nothing changes.
		View locationButtonView = getMapView().findViewById(2);

		if (locationButtonView != null && locationButtonView.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) locationButtonView.getLayoutParams();

			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			// Passing 0 removes the right and top rules, so only bottom and left alignment remain
			// and the view moves to the lower-left corner.
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);

			// Converts ten density-independent pixels to screen pixels, e.g. 20 on a screen with
			// density 2.0.
			int margin = (int) TypedValue.applyDimension(
							TypedValue.COMPLEX_UNIT_DIP, 10,
							getResources().getDisplayMetrics()
			);

			layoutParams.setMargins(margin, margin, margin, margin);
			// Setting the params again makes the changed rules and margins take effect.
			locationButtonView.setLayoutParams(layoutParams);
		}

	}

}
