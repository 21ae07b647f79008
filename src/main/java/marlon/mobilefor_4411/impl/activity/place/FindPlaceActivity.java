/*
 * Opens the place search screen and sets it up. createIntent stores the place type, location,
 * location type, partner and map-tab flag as Intent extras. createPresenter reads the same extras
 * back and passes them, with the activity as its view, to a new FindPlacePresenter held in a
 * PresenterHolder. The keys written and read are the same literal strings, so changing a key in
 * one method means changing it in the other.
 */
package marlon.mobilefor_4411.impl.activity.place;

import android.content.Context;
import android.content.Intent;

import com.landeto.mf4411.domain.parking.Partner;
import com.landeto.mf4411.domain.parking.PlaceType;

import marlon.mobilefor_4411.R;
import marlon.mobilefor_4411.core.activity.BaseActivity;
import marlon.mobilefor_4411.core.model.location.ApiLocation;

import unnamed.FindPlacePresenter;
import unnamed.FindPlaceView;
import unnamed.PresenterHolder;

public class FindPlaceActivity extends BaseActivity<FindPlaceView, FindPlacePresenter> implements FindPlaceView {
    /**
     * This shorter overload always asks for the map tab, delegating with isNeedToShowMapTab set to
     * true.
     */
    public static Intent createIntent(final Context context, @PlaceType final int placeType, final ApiLocation location,
                                      final String locationType, final Partner partner) {
        return createIntent(context, placeType, location, locationType, partner, true);
    }

    public static Intent createIntent(final Context context, @PlaceType final int placeType, final ApiLocation location,
                                      final String locationType, final Partner partner, final boolean isNeedToShowMapTab) {
        final Intent intent = new Intent(context, FindPlaceActivity.class);
        intent.putExtra("placeType", placeType);
        intent.putExtra("location", location);
        intent.putExtra("locationType", locationType);
        intent.putExtra("city", partner);
        intent.putExtra("isNeedToShowMapTab", isNeedToShowMapTab);
        return intent;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.ac_container;
    }

    @Override
    public PresenterHolder<FindPlaceView, FindPlacePresenter> createPresenter() {
        final Intent intent = getIntent();
        // A missing extra falls back to a default here: placeType becomes 0, and the map-tab flag
        // below becomes true, the same value the shorter overload passes.
        @PlaceType final int placeType = intent.getIntExtra("placeType", 0);
        final ApiLocation location = intent.getParcelableExtra("location");
        final String locationType = intent.getStringExtra("locationType");
        final Partner partner = intent.getParcelableExtra("city");
        final boolean isNeedToShowMapTab = intent.getBooleanExtra("isNeedToShowMapTab", true);
        return new PresenterHolder<>(this, new FindPlacePresenter(this, placeType, location, locationType, partner, isNeedToShowMapTab));
    }
}
