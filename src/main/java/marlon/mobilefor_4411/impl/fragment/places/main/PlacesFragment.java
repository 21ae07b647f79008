/*
 * Hosts a places screen that shows either tabs over a view pager or a single embedded list, tinted
 * by place type. newInstance packs the place type, location, location type, partner city and
 * map-tab flag into the arguments, and createPresenter reads them back under the same keys to
 * build a PlacesPresenter. That presenter's isMapTabEnabled then decides which layout showPlaces
 * and onFragmentReady set up. Page changes from the pager go to the presenter's selectPage. The
 * toolbar's navigation click hides the keyboard and finishes the activity as cancelled.
 */
package marlon.mobilefor_4411.impl.fragment.places.main;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.ActionBar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.landeto.mf4411.domain.parking.Partner;
import com.landeto.mf4411.domain.parking.PlaceType;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import marlon.mobilefor_4411.R;
import marlon.mobilefor_4411.core.fragment.BaseFragment;
import marlon.mobilefor_4411.core.model.location.ApiLocation;
import marlon.mobilefor_4411.impl.fragment.places.list.ListPlacesFragment;

import unnamed.ColorResolver;
import unnamed.KeyboardUtils;
import unnamed.PresenterHolder;
import unnamed.PlacesView;

public class PlacesFragment extends BaseFragment<PlacesView, PlacesPresenter> implements PlacesView, ViewPager.OnPageChangeListener {

	@BindView(R.id.tab_layout) public TabLayout tabLayout;
	@BindView(R.id.pager) public ViewPager viewPager;
	@BindView(R.id.vp_container) public FrameLayout vpContainer;
	@BindView(R.id.list_container) public FrameLayout listContainer;

	/**
	 * The bundle keys here must match the ones read in createPresenter; a renamed key would
	 * silently fall back to the Bundle default there.
	 */
	public static PlacesFragment newInstance(@PlaceType int placeType, ApiLocation location, String locationType,
											  Partner city, boolean isNeedToShowMapTab) {
		PlacesFragment fragment = new PlacesFragment();
		Bundle args = new Bundle();
		args.putInt("placeType", placeType);
		args.putParcelable("location", location);
		args.putString("locationType", locationType);
		args.putParcelable("city", city);
		args.putBoolean("isNeedToShowMapTab", isNeedToShowMapTab);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public int getLayoutId() {
		return R.layout.fr_places;
	}

	@Override
	public void showPlaces(@PlaceType int placeTypes, String locationType, Partner city) {
		int appBarColor;

		// Types 0 and 1 share the blue bar and type 2 gets green; any other value throws, so a new
		// place type must be added here before it can be shown.
		switch (placeTypes) {
			case 0:
			case 1:
				appBarColor = R.color.blue;
				break;

			case 2:
				appBarColor = R.color.green;
				break;

			default:
				throw new IllegalArgumentException("Wrong placeType");
		}

		toolbar.setBackgroundResource(appBarColor);
		// The toolbar takes the color as a resource id, while the tab strip needs the resolved
		// color int, hence the lookup through ColorResolver.
		tabLayout.setBackgroundColor(ColorResolver.getColor(getContext(),appBarColor));

		// Only one of the two containers is visible: the pager container with tabs when the
		// presenter enables the map tab, otherwise the plain list container.
		if(getPresenter().isMapTabEnabled()) {
			tabLayout.setVisibility(View.VISIBLE);
			vpContainer.setVisibility(View.VISIBLE);
			listContainer.setVisibility(View.GONE);
		}
		else {
			tabLayout.setVisibility(View.GONE);
			vpContainer.setVisibility(View.GONE);
			listContainer.setVisibility(View.VISIBLE);

			// ListPlacesFragment takes a list of types, so the single type is wrapped, e.g. type 2
			// becomes [2].
			ArrayList<Integer> placeTypeList = new ArrayList<>(1);
			placeTypeList.add(placeTypes);

			getChildFragmentManager().m().b(listContainer.getId(), ListPlacesFragment.newInstance(placeTypeList,
							locationType, city))
							.j();
		}
	}

	@Override
	public PresenterHolder<PlacesView, PlacesPresenter> createPresenter() {

		Bundle args = getArguments();
		int placeType = args.getInt("placeType");
		ApiLocation fixedLocation = args.getParcelable("location");
		String locationType = args.getString("locationType");
		Partner city = args.getParcelable("city");
		// A missing flag defaults to true, so the map tab is on unless the caller turned it off.
		boolean isNeedToShowMapTab = args.getBoolean("isNeedToShowMapTab", true);

		return new PresenterHolder<>(this, new PlacesPresenter(getComponent(), placeType, fixedLocation,
						getChildFragmentManager(), locationType, city, isNeedToShowMapTab));
	}

	@Override
	public void configureActionBar(ActionBar toolbar) {
		toolbar.t(true);
	}

	@Override
	public void onFragmentReady(Bundle savedInstanceState) {

		// The adapter and tab wiring happen only in map-tab mode; in list mode the pager stays
		// hidden and has no adapter.
		if (getArguments() != null && getPresenter().isMapTabEnabled()) {
			viewPager.setAdapter(getPresenter().getPagerAdapter());
			viewPager.c(this);
			tabLayout.setupWithViewPager(viewPager);
		}

		toolbar.setNavigationOnClickListener(this::onNavigationClick);
	}

	/**
	 * The result is marked cancelled before finishing, so the caller can tell the screen was left
	 * without a choice; the null check covers a fragment that is no longer attached.
	 */
	private void onNavigationClick(View v) {
		KeyboardUtils.hideKeyboard(getView());
		Activity activity = getActivity();
		if (activity != null) {
			activity.setResult(Activity.RESULT_CANCELED);
			activity.finish();
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void r0(int position) {
		getPresenter().selectPage(position);

	}

	@Override
	public void p0(int i) {

	}

	/**
	 * Exposes the presenter's location mode to code that holds this fragment.
	 */
	public ApiLocation.ApiLocationList getLocationMode() {
		return getPresenter().getLocationMode();
	}

}
