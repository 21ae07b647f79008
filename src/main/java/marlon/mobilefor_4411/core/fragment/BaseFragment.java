/*
 * Provides a base fragment for an MVP setup that inflates the subclass layout, binds the toolbar
 * views with ButterKnife and connects whichever toolbar it finds to the hosting activity's action
 * bar. onCreateView is final, so subclasses shape it only through hooks. canCreateView gates
 * creation, initToolbar or configureActionBar adjust the bar, and getStatusBarColor with
 * getStatusBarDarkenFactor picks the status bar tint. onFragmentReady runs last, once views are
 * bound. The Unbinder from onCreateView is kept in a field and released in onDestroyView, and the
 * class also routes the home item to back navigation, toggles a shared progress dialog and adds a
 * slide transition to startActivity.
 */
package marlon.mobilefor_4411.core.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.landeto.mf4411.custom_view.Toolbar4411;

import marlon.mobilefor_4411.R;
import marlon.mobilefor_4411.impl.fragment.dialog.ProgressDialogFragment;

import unnamed.ColorUtils;
import unnamed.MvpFragment;
import unnamed.MvpPresenter;
import unnamed.MvpView;

public abstract class BaseFragment<V extends MvpView, P extends MvpPresenter<V>> extends MvpFragment<V, P> {

    public Unbinder unbinder;

    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    @BindView(R.id.btn_toolbar_action)
    public ImageView mBtnToolbarAction;

    @BindView(R.id.btn_toolbar_back)
    public ImageView mBtnToolbarBack;

    @BindView(R.id.tv_toolbar_title)
    public TextView mTvToolbarTitle;

//-------------------------------------------------------------------------------------------------
    // region Lifecycle events

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When this returns false the fragment gets no view, and binding, toolbar setup and
        // onFragmentReady are all skipped.
        if (!canCreateView()) return null;
        // Lets the fragment take part in the options menu, so the home item reaches
        // onOptionsItemSelected below.
        setHasOptionsMenu(true);
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        // Must run before the toolbar check, since toolbar stays null until this binding fills it.
        unbinder = ButterKnife.bind(this, view);
        if (toolbar != null) {
            getBaseActivity().setSupportActionBar(toolbar);
            if (toolbar instanceof Toolbar4411) {
                Toolbar4411 toolbar4411 = (Toolbar4411) toolbar;
                // The custom toolbar's back control finishes the whole activity, not just this
                // fragment.
                toolbar4411.setBackListener(this::finishActivity);
                initToolbar(toolbar4411);

                // status bar behavior
                if (getStatusBarColor() != -1) {
                    // -1 means no explicit color; because -1 is also opaque white (0xFFFFFFFF), a
                    // subclass cannot ask for pure white this way.
                    applyStatusBarColor(getStatusBarColor());
                } else {
                    if (toolbar4411.getBackground() instanceof ColorDrawable) {
                        // With a solid toolbar background, the status bar takes that color
                        // darkened by getStatusBarDarkenFactor(), 0.13 by default.
                        applyStatusBarColor(ColorUtils.darkenColor(((ColorDrawable) toolbar4411.getBackground()).getColor(), getStatusBarDarkenFactor()));
                    } else {
                        // Fallback when the toolbar background is not a plain ColorDrawable, for
                        // example a gradient or an image.
                        applyStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
                    }
                }
            } else {
                // A plain Toolbar gets no back listener and no status bar tint; only
                // configureActionBar is called with the activity's support action bar.
                configureActionBar(getBaseActivity().getSupportActionBar());
            }
        }
        // Called only after inflation, binding and toolbar setup, so subclasses can use bound
        // views here.
        onFragmentReady(savedInstanceState);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Unbinding before super clears the bound view fields, so the fragment keeps no references
        // to a destroyed view.
        if (unbinder != null) unbinder.unbind();
        super.onDestroyView();

    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The home (up) item is treated as a back press; any other item returns false so other
        // handlers can take it.
        if (android.R.id.home == item.getItemId()) {
            getBaseActivity().onBackPressed();
            return true;
        }
        return false;
    }

    /**
     * Use this method to display the progress dialog.
     * @param show True to show, False to hide
     */
    public void showProgress(boolean show) {
            FragmentActivity activity = getActivity();
            // While the fragment is detached there is no activity, so the call does nothing.
            if (activity != null) {
                ProgressDialogFragment.toggleDialog(activity.getSupportFragmentManager(), show);
            }
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        Activity activity = getActivity();
        if (activity != null) {
            // The slide transition has to follow the start call directly so that it applies to
            // this launch.
            activity.overridePendingTransition(R.anim.from_right_in, R.anim.from_left_out);
        }
    }

//endregion

//-------------------------------------------------------------------------------------------------
 // region private
    private void applyStatusBarColor(int color) {
        Window window = getActivity().getWindow();
        // setStatusBarColor only takes effect when the window draws system bar backgrounds, so the
        // flag is set first; getActivity is assumed non-null because this runs from onCreateView.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    private void finishActivity() {
       getActivity().finish();
    }

//endregion
//-------------------------------------------------------------------------------------------------
//region Abstracts


    @LayoutRes
    public abstract int getLayoutId();

//endregion

//-------------------------------------------------------------------------------------------------
//region overrides

    public int getStatusBarColor() {
        // Sentinel for no override; onCreateView then derives the color from the toolbar
        // background.
        return -1;
    }

    public float getStatusBarDarkenFactor() {
        return 0.13f;
    }

    public void onFragmentReady(@Nullable Bundle savedInstanceState) {
    }

    /**
     * Returning false makes onCreateView return null before anything is inflated or bound.
     */
    public boolean canCreateView() {
        return true;
    }

    // Call to configure the toolbar
    public void initToolbar(@NonNull Toolbar4411 toolbar) {

    }
    // Call to configure the action bar
    public void configureActionBar(ActionBar actionBar){

    }

//endregion

}
