/*
 * Screen for starting a park-and-ride session at one ApiLocation, which newInstance packs into the
 * arguments and createPresenter passes to a ParkAndRideSessionPresenter. User actions (start,
 * vehicle, location and place clicks) go to the presenter, and the presenter calls back through
 * the ParkAndRideSessionView methods here to show the location, partner, plate, messages and
 * dialogs. Pressing start goes through PermissionHelper first, and permission results are handed
 * back to it. The map inside locationView is created in onFragmentReady and then follows the
 * fragment lifecycle: start and resume after super, pause, stop and destroy before it.
 */
package marlon.mobilefor_4411.impl.fragment.session.new_.parkandride;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.landeto.mf4411.custom_view.Notification;
import com.landeto.mf4411.custom_view.NotificationView;
import com.landeto.mf4411.custom_view.SessionPropertyView;
import com.landeto.mf4411.domain.BundleDestination;
import com.landeto.mf4411.domain.LicensePlate;
import com.landeto.mf4411.domain.parking.Partner;
import com.landeto.mf4411.features.main.MainActivity;

import marlon.mobilefor_4411.R;
import marlon.mobilefor_4411.core.fragment.BaseFragment;
import marlon.mobilefor_4411.core.model.location.ApiLocation;
import marlon.mobilefor_4411.core.widgets.location.BasePlanningLocationView;
import marlon.mobilefor_4411.core.widgets.location.ParkAndRidePlanningLocationView;

import unnamed.AutofillCallback;
import unnamed.ColorResolver;
import unnamed.KeyboardUtils;
import unnamed.ParkAndRideSessionPresenter;
import unnamed.ParkAndRideSessionView;
import unnamed.PermissionDialog;
import unnamed.PermissionHelper;
import unnamed.PresenterHolder;

public class NewParkAndRideSessionFragment extends BaseFragment<ParkAndRideSessionView, ParkAndRideSessionPresenter> implements ParkAndRideSessionView, PermissionDialog.Listener, BasePlanningLocationView.PlanningListener {

    /**
     * Key under which newInstance stores the location and from which createPresenter reads it
     * back.
     */
    private static final String ARG_LOCATION = "location";

    /**
     * These views are set by NewParkAndRideSessionFragment_ViewBinding and nulled again by its
     * unbind, so they are usable only while the view is bound.
     */
    @BindView(R.id.location_view) public ParkAndRidePlanningLocationView locationView;
    @BindView(R.id.no_gps_view) public View noGpsView;
    @BindView(R.id.btn_start) public TextView startView;
    @BindView(R.id.spv_time) public SessionPropertyView timeView;
    @BindView(R.id.spv_vehicle) public SessionPropertyView vehicleView;
    @BindView(R.id.notification_view) public NotificationView mNotificationView;

    /**
     * Because the location travels in the arguments Bundle, it survives the framework recreating
     * the fragment, which a constructor parameter would not.
     */
    public static NewParkAndRideSessionFragment newInstance(@NonNull ApiLocation location) {
        NewParkAndRideSessionFragment fragment = new NewParkAndRideSessionFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable(ARG_LOCATION, location);
        fragment.setArguments(arguments);
        return fragment;
    }

    @NonNull
    @Override
    public PresenterHolder<ParkAndRideSessionView, ParkAndRideSessionPresenter> createPresenter() {
        // A fragment built without newInstance has no arguments and fails here with
        // IllegalArgumentException; a missing key yields a null location that is passed on
        // unchanged.
        Bundle args = getArguments();
        if (args != null) {
            ApiLocation location = args.getParcelable(ARG_LOCATION);
            return new PresenterHolder<>(this, new ParkAndRideSessionPresenter(getHostActivity(), location));
        } else {
            throw new IllegalArgumentException("NewParkAndRideSessionFragment have no arguments");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fr_new_park_and_ride_session;
    }

    @Override
    public void onFragmentReady(@Nullable Bundle savedInstanceState) {
        // The saved state is not forwarded: createMap always receives null.
        locationView.createMap(null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Reattach this fragment as listener of an already shown permission dialog.
        FragmentManager fm = getFragmentManager();
        if (fm != null) {
            Fragment fragment = fm.findFragmentByTag(PermissionDialog.TAG);
            // The cast assumes that any fragment under PermissionDialog.TAG is a PermissionDialog.
            if (fragment != null) {
                ((PermissionDialog) fragment).setListener(this);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        locationView.startMap();
    }

    @Override
    public void onResume() {
        super.onResume();
        locationView.resumeMap();
    }

    @Override
    public void onPause() {
        // The map is paused while locationView is still bound, before the base class handles the
        // pause.
        locationView.pauseMap();
        super.onPause();
    }

    @Override
    public void onStop() {
        locationView.stopMap();
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // The map is destroyed before super.onDestroyView, while locationView is still set.
        locationView.destroyMap();
        super.onDestroyView();
    }

    @OnClick(R.id.btn_start)
    public void onStartSessionClick() {
        // The session is not started here; the request goes through PermissionHelper with this
        // fragment, and nothing in this class calls startSession.
        PermissionHelper.requestLocation(this);
    }

    public void startSession() {
        getPresenter().startSession();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // requestCode is passed along so that PermissionHelper can match the result to its own
        // request.
        PermissionHelper.handleResult(this, requestCode, grantResults);
    }

    @Override
    public void showLocation(@Nullable ApiLocation location, @Nullable String address) {
        // A null location hides the time and vehicle rows and clears the map; in both cases the
        // keyboard is hidden afterwards.
        if (location == null) {
            setPropertiesVisibility(View.GONE);
            locationView.clearLocation();
        } else {
            bindLocation(location);
        }
        KeyboardUtils.hideKeyboard(locationView);
    }

    /**
     * Shows the location's code as the value, makes the view visible and then reveals the time and
     * vehicle rows.
     */
    public final void bindLocation(@NonNull ApiLocation location) {
        locationView.setLocation(location, true, false);
        locationView.setValue(location.code);
        locationView.setVisibility(View.VISIBLE);

        // Update details
        timeView.setValue(location.maxStay == null ? getString(R.string.no_limit_on_diration) : location.maxStay);
        setPropertiesVisibility(View.VISIBLE);
    }

    @Override
    public void showPartner(@Nullable Partner zone) {
        // A null partner hides only the two property rows and leaves the city already shown; a
        // partner sets the city to its title.
        if (zone == null) {
            timeView.setVisibility(View.GONE);
            vehicleView.setVisibility(View.GONE);
        } else {
            locationView.setCity(zone.getTitle());
        }
    }

    @Override
    public void showFreeSession() {
        // getContext is null once the fragment is detached, so this method and the dialog methods
        // below do nothing then instead of failing.
        Context context = getContext();
        if (context != null) {
            startView.setText(R.string.start_free_session);
            startView.setBackground(ColorResolver.getDrawable(context, R.drawable.btn_bg_simple_blue));
        }
    }

    @Override
    public void showNoGps(boolean show) {
        noGpsView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showNoPaymentMethodError() {
        Context context = getContext();
        if (context != null) {
            // OK opens MainActivity.N1 with BundleDestination.PAYMENT and then dismisses the
            // dialog; Cancel only dismisses it.
            new AlertDialog.Builder(context, R.style.CustomDialog_Alert_Info)
                    .setTitle(R.string.error_no_payment_method_set_title)
                    .setMessage(R.string.error_no_payment_method_set_message)
                    .setPositiveButton(R.string.ok, ((dialog, which) -> openPaymentSettings(context, dialog, which)))
                    .setNegativeButton(R.string.cancel, ((dialog, which) -> dismissPaymentDialog(dialog, which)))
                    .show();
        }
    }

    private void openPaymentSettings(Context context, DialogInterface dialog, int which) {
        startActivity(MainActivity.N1(context, BundleDestination.PAYMENT));
        dialog.dismiss();
    }

    public static void dismissPaymentDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    @Override
    public void showMessage(@Nullable String message) {
        Context context = getContext();
        if (context != null) {
            new AlertDialog.Builder(context)
                    .setMessage(message)
                    .setPositiveButton(R.string.ok, ((dialog, which) -> dismissMessageDialog(dialog, which)))
                    .show();
        }
    }

    public static void dismissMessageDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    @Override
    public void showLicensePlate(@Nullable LicensePlate plate) {
        // Without a plate, only the label changes, to the add-vehicle prompt, and any earlier
        // value stays in place.
        if (plate == null) {
            vehicleView.setLabel(getString(R.string.add_vehicle));
        } else {
            vehicleView.setLabel(plate.getNumber());
            vehicleView.setValue(plate.getName());
        }
    }

    @OnClick(R.id.spv_vehicle)
    public void onVehicleClick() {
        getPresenter().onVehicleSelected();
    }

    /**
     * Used by showLocation and bindLocation so that the time and vehicle rows are always shown or
     * hidden together.
     */
    public final void setPropertiesVisibility(int visibility) {
        timeView.setVisibility(visibility);
        vehicleView.setVisibility(visibility);
    }

    @Override
    public void showPermissionDialog() {
        FragmentManager fm = getFragmentManager();
        if (fm != null) {
            // This fragment is registered as the listener; onViewCreated registers it again on a
            // dialog that is already showing.
            PermissionDialog.show(fm, this);
        }
    }

    @Override
    public boolean shouldShowRequestPermissionRationale(String permission) {
        // The rationale decision goes to the presenter instead of the Fragment default.
        return getPresenter().shouldShowPermissionRationale(permission);
    }

    @Override
    public void showNotification(@NonNull Notification notification) {
        mNotificationView.l(notification);
    }

    @OnClick(R.id.iv_info)
    public void onInfoClicked() {
        showParkAndRideInfo();
    }

    @Override
    public void setStartEnabled(boolean enabled) {
        startView.setEnabled(enabled);
    }

    public final void showParkAndRideInfo() {
        Context context = getContext();
        if (context != null) {
            new AlertDialog.Builder(context)
                    .setMessage(R.string.park_and_ride_info)
                    .setPositiveButton(R.string.ok, ((dialog, which) -> dismissInfoDialog(dialog, which)))
                    .show();
        }
    }

    public static void dismissInfoDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * On OK, grantLocationPermission runs; the dialog offers no other button.
     */
    public void showAutofillLocationInfo(@NonNull AutofillCallback callback) {
        Context context = getContext();
        if (context != null) {
            new AlertDialog.Builder(context)
                    .setMessage(R.string.autofill_location_info_message)
                    .setPositiveButton(R.string.ok, ((dialog, which) -> grantLocationPermission(callback, dialog, which)))
                    .show();
        }
    }

    private void grantLocationPermission(@NonNull AutofillCallback callback,
                                         DialogInterface dialog,
                                         int which) {
        // The fine-location permission is requested through the presenter before the caller's
        // callback is confirmed.
        getPresenter().requestPermission(Manifest.permission.ACCESS_FINE_LOCATION);
        callback.onConfirmed();
    }

    @Override
    public void onLocationClicked() {
        getPresenter().onLocationClicked();
    }

    /**
     * Submitting a query has no effect on this screen.
     */
    @Override
    public void onLocationSubmitted(@NonNull String query) {
        // Do nothing.
    }

    @Override
    public void onArrowClicked() {
        // Do nothing.
    }

    @Override
    public void onPlaceClicked() {
        getPresenter().onPlaceClicked();
    }

    @Override
    public void configureActionBar(ActionBar actionBar) {
        // Fails the same way as createPresenter when the fragment was not built through
        // newInstance.
        if (getArguments() == null) {
            throw new IllegalArgumentException("NewParkAndRideSessionFragment have no arguments");
        }
        // The toolbar views come from BaseFragment and are null-checked before use.
        if (mBtnToolbarBack != null) {
            mBtnToolbarBack.setOnClickListener(view -> {
                onBackClicked(view);
            });
        }
        if (mTvToolbarTitle != null) {
            mTvToolbarTitle.setText(R.string.parking_ticket);
        }
    }

    private void onBackClicked(View view) {
        // Back finishes the whole host activity instead of popping this fragment.
        getHostActivity().finish();
    }

    @Override
    public Fragment getFragment() {
        return this;
    }
}
