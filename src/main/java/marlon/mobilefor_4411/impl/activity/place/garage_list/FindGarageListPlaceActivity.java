/*
 * Gives the garage list screen its container layout and a presenter built with only the activity
 * as its view; createIntent puts in no extras because the presenter takes no launch arguments.
 */
package marlon.mobilefor_4411.impl.activity.place.garage_list;

import android.content.Context;
import android.content.Intent;

import marlon.mobilefor_4411.R;
import marlon.mobilefor_4411.core.activity.BaseActivity;

import unnamed.FindGarageListPlacePresenter;
import unnamed.FindGarageListPlaceView;
import unnamed.PresenterHolder;

public class FindGarageListPlaceActivity extends BaseActivity<FindGarageListPlaceView, FindGarageListPlacePresenter>
        implements FindGarageListPlaceView {


    @Override
    public int getLayoutResId() {
        return R.layout.ac_container;
    }

    @Override
    public PresenterHolder<FindGarageListPlaceView, FindGarageListPlacePresenter> createPresenter() {
        return new PresenterHolder<>(this, new FindGarageListPlacePresenter(this));
    }

    /**
     * Builds a plain explicit Intent for this activity; the caller starts it.
     */
    public static Intent createIntent(final Context context) {
        return new Intent(context, FindGarageListPlaceActivity.class);
    }

}
