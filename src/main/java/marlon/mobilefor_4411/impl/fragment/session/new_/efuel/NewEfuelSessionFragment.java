/*
 * Drives the screen for setting up an e-fuel charging session. A session and a location passed
 * through the fragment arguments seed a presenter; after that the fragment mostly forwards user
 * actions (toolbar, start button, vehicle row, billing row, map and location events) to the
 * presenter. The presenter calls back through the view methods to show the location, license
 * plate, billing, notifications, dialogs and progress. The view fields are filled in by
 * NewEfuelSessionFragment_ViewBinding, and the embedded map's lifecycle follows the fragment's own
 * start, resume, pause, stop and destroy-view callbacks.
 */
package marlon.mobilefor_4411.impl.fragment.session.new_.efuel;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.landeto.mf4411.custom_view.NotificationData;
import com.landeto.mf4411.custom_view.NotificationView;
import com.landeto.mf4411.custom_view.SessionPropertyView;
import com.landeto.mf4411.domain.BundleDestination;
import com.landeto.mf4411.domain.LicensePlate;
import com.landeto.mf4411.features.main.MainActivity;

import marlon.mobilefor_4411.R;
import marlon.mobilefor_4411.core.fragment.BaseFragment;
import marlon.mobilefor_4411.core.model.location.ApiLocation;
import marlon.mobilefor_4411.core.model.session.Session;
import marlon.mobilefor_4411.core.model.session.SessionDetailCharging;
import marlon.mobilefor_4411.core.widgets.location.BasePlanningLocationView;
import marlon.mobilefor_4411.core.widgets.location.EfuelPlanningLocationView;
import marlon.mobilefor_4411.impl.adapter.spinner.BillingAdapter;
import marlon.mobilefor_4411.impl.fragment.dialog.ProgressDialogFragment;

import unnamed.AutofillCallback;
import unnamed.BillingOption;
import unnamed.ColorResolver;
import unnamed.KeyboardUtils;
import unnamed.LocationPermissionRequester;
import unnamed.LocationPickerFragment;
import unnamed.MessageDialogFragment;
import unnamed.NewEfuelSessionPresenter;
import unnamed.NewEfuelSessionView;
import unnamed.PresenterHolder;

public class NewEfuelSessionFragment extends BaseFragment<NewEfuelSessionView, NewEfuelSessionPresenter>
        implements NewEfuelSessionView, LocationPickerFragment.Listener,
        BasePlanningLocationView.PlanningListener {

    /**
     * Assigned by the binding class and set back to null by its unbind, so this and the other
     * bound fields hold views only between those two calls.
     */
    @BindView
    public View noGpsView;
    @BindView
    public TextView transactionCostView;
    @BindView
    public TextView startView;
    @BindView
    public EfuelPlanningLocationView locationView;
    @BindView
    public SessionPropertyView timeView;
    @BindView
    public SessionPropertyView vehicleView;
    @BindView
    public ViewGroup billingLayout;
    @BindView
    public SessionPropertyView billingView;
    @BindView
    public NotificationView mNotificationView;

    /**
     * Stores both values under the keys "session" and "location", which createPresenterHolder
     * reads back; renaming a key here means renaming it there too.
     */
    public static NewEfuelSessionFragment newInstance(
            Session<SessionDetailCharging> session,
            ApiLocation location) {

        NewEfuelSessionFragment fragment = new NewEfuelSessionFragment();
        Bundle bundle = new Bundle();

        bundle.putParcelable("session", session);
        bundle.putParcelable("location", location);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fr_new_efuel_session;
    }

    /**
     * Expects the fragment to have been built through newInstance, because getArguments() is used
     * without a null check.
     */
    @Override
    public PresenterHolder<NewEfuelSessionView, NewEfuelSessionPresenter> createPresenterHolder() {
        Session<SessionDetailCharging> session =
                getArguments().getParcelable("session");
        ApiLocation location =
                getArguments().getParcelable("location");

        return new PresenterHolder<>(
                this,
                new NewEfuelSessionPresenter(
                        getHostActivity(),
                        session,
                        location));
    }

    /**
     * The background drawable and the action icon are set only while a context is available. Each
     * inherited toolbar widget is null-checked separately, so a layout missing one of them still
     * gets the rest configured.
     */
    @Override
    public void configureActionBar(ActionBar actionBar) {
        super.configureActionBar(actionBar);

        Context context = getContext();
        if (context != null) {
            actionBar.r(ColorResolver.
                            getDrawable(context,
                                    R.color.green));
        }

        if (mBtnToolbarAction != null &&
                context != null) {
            mBtnToolbarAction.setImageDrawable(
                    ColorResolver.
                            getDrawable(context,
                                    R.drawable.ic_target_menu_item_efuel));

            // setToolbarActionEnabled later enables or disables this same button, which gates this
            // presenter call.
            mBtnToolbarAction.setOnClickListener(this::onLocationActionClick);
        }

        if (mBtnToolbarBack != null) {
            mBtnToolbarBack.setOnClickListener(this::onBackClick);
        }

        if (mTvToolbarTitle != null) {
            mTvToolbarTitle.setText(R.string.e_fuel);
        }
    }

    private void onLocationActionClick(View view) {
        getPresenter().onLocationActionClicked();
    }

    /**
     * Finishes the whole host activity rather than popping this fragment.
     */
    private void onBackClick(View view) {
        getHostActivity().finish();
    }

    /**
     * The fragment passes itself as the location view's listener, so map and location-row events
     * reach the presenter through the forwarding methods below.
     */
    @Override
    public void onFragmentReady(Bundle savedInstanceState) {
        locationView.createMap(null);
        locationView.setClickListener(this);

        // Needs the presenter to exist already, since setupBillingClick asks it for the billing
        // adapter.
        setupBillingClick();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Reattach this listener to an already open location picker
        Fragment picker = getFragmentManager().j0(LocationPickerFragment.TAG);
        // Any fragment stored under this tag is cast to LocationPickerFragment, so the tag must
        // not be reused by another fragment type.
        if (picker != null) {
            ((LocationPickerFragment) picker).setListener(this);
        }
    }

    @Override
    public void showNoLocationFound() {
        MessageDialogFragment.showDialog(getFragmentManager(),
                new MessageDialogFragment.Builder()
                        .setMessage(
                                getString(
                                        R.string.no_parking_location_found)));
    }

    @OnClick
    public void onStartSessionClick() {
        getPresenter().onStartSessionClicked();
    }

    /**
     * If the fragment is detached (no context), the message is dropped without being shown.
     */
    @Override
    public void showMessage(String message) {
        Context context = getContext();
        if (context != null) {
            new AlertDialog.Builder(context)
                    .setMessage(message)
                    .setPositiveButton(R.string.ok,
                            NewEfuelSessionFragment::dismissDialog)
                    .show();
        }
    }

    /**
     * Used as a method reference for the OK button so that tapping it only closes the dialog.
     */
    public static void dismissDialog(DialogInterface dialog, int button) {
        dialog.dismiss();
    }

    /**
     * Overrides Fragment's own check, so any caller of this method gets the presenter's answer
     * instead of the platform's.
     */
    @Override
    public boolean shouldShowRequestPermissionRationale(String permission) {
        return getPresenter().shouldShowPermissionRationale(permission);
    }

    /**
     * OK opens MainActivity at the payment destination and then closes the dialog. Cancel only
     * closes it. Nothing is shown when there is no context.
     */
    @Override
    public void showNoPaymentMethodDialog() {
        Context context = getContext();
        if (context != null) {
            new AlertDialog.Builder(context,
                    R.style.CustomDialog_Alert_Info)
                    .setTitle(R.string.error_no_payment_method_set_title)
                    .setMessage(R.string.error_no_payment_method_set_message)
                    .setPositiveButton(R.string.ok,
                            (dialog, which) -> openPaymentSettings(context, dialog, which))
                    .setNegativeButton(R.string.cancel,
                            NewEfuelSessionFragment::cancelDialog)
                    .show();
        }
    }

    private void openPaymentSettings(Context context, DialogInterface dialog, int which) {
        startActivity(MainActivity.
                createIntent(context, BundleDestination.PAYMENT));
        dialog.dismiss();
    }

    public static void cancelDialog(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

    /**
     * The runnable goes onto the view's message queue. If there is no view (before it is created
     * or after it is destroyed), the runnable is dropped and never runs.
     */
    @Override
    public void postOnView(Runnable runnable) {
        View view = getView();
        if (view != null) {
            view.post(runnable);
        }
    }

    @Override
    public void onLocationViewClicked() {
        getPresenter().onLocationViewClicked();
    }

    /**
     * A null location clears the map and hides the time, vehicle and billing rows. The keyboard is
     * hidden in both branches.
     */
    @Override
    public void onLocationChanged(ApiLocation location, boolean animate) {
        if (location == null) {
            setDetailsVisibility(View.GONE);
            locationView.clearLocation();
        } else {
            showLocation(location, animate);
        }

        KeyboardUtils.hideKeyboard(locationView);
    }

    /**
     * location must be non-null, because location.code and location.maxStay are read directly.
     */
    public final void showLocation(ApiLocation location, boolean animate) {
        locationView.setLocation(location, animate, false);
        locationView.setValue(location.code);
        locationView.setVisibility(View.VISIBLE);

        String maxStay = location.maxStay;

        // With no maxStay, the row falls back to the pricing-and-duration text, e.g. maxStay null
        // shows that string instead of a duration.
        timeView.setValue(maxStay == null ?
                getString(R.string.pricing_and_duration) :
                maxStay);

        setDetailsVisibility(View.VISIBLE);
    }

    /**
     * Affects only the three detail rows. The location view, the start button and the no-GPS view
     * keep their visibility, so a cleared location still leaves the location view on screen.
     */
    public final void setDetailsVisibility(int visibility) {
        timeView.setVisibility(visibility);
        vehicleView.setVisibility(visibility);
        billingLayout.setVisibility(visibility);
    }

    @Override
    public void showNotification(NotificationData notification) {
        mNotificationView.showNotification(notification);
    }

    /**
     * getActivity() is used without a check, so this may only be called while the fragment is
     * attached.
     */
    @Override
    public void showProgress(boolean enable, boolean cancellable) {
        ProgressDialogFragment.
                toggleDialogWithArgs(getActivity().i0(), enable, new ProgressDialogFragment.ArgsBuilder()
                        .setCancellable(cancellable));
    }

    @Override
    public void onMapTapped() {
        getPresenter().onMapTapped();
    }

    @Override
    public void onLocationPermissionNeeded() {
        askLocationPermission();
    }

    /**
     * The permission result comes back through onRequestPermissionsResult, which hands it to the
     * same requester.
     */
    public final void askLocationPermission() {
        LocationPermissionRequester.request(this);
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @OnClick
    public void onVehicleClick() {
        getPresenter().onVehicleClicked();
    }

    @Override
    public void setToolbarActionEnabled(boolean enabled) {
        if (mBtnToolbarAction != null) {
            mBtnToolbarAction.setEnabled(enabled);
        }
    }

    @Override
    public void onArrowClicked() {
        getPresenter().onArrowClicked();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Runs after the superclass has handled the result, so the requester sees the grant
        // results only after the default handling.
        LocationPermissionRequester.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void onLocationSubmitted(String locationCode) {
        KeyboardUtils.hideKeyboard(locationView);
        getPresenter().onLocationSubmitted(locationCode);
    }

    @Override
    public void setLocationText(String message) {
        locationView.setValue(message);
    }

    @Override
    public void setStartEnabled(boolean enabled) {
        startView.setEnabled(enabled);
    }

    /**
     * With a null plate only the label changes to the add-vehicle text; the value row keeps
     * whatever it showed before.
     */
    @Override
    public void showLicensePlate(LicensePlate plate) {
        if (plate == null) {
            vehicleView.setLabel(getString(R.string.add_vehicle));
        } else {
            vehicleView.setLabel(plate.getNumber());
            vehicleView.setValue(plate.getName());
        }
    }

    @Override
    public void setNoGpsVisible(boolean show) {
        noGpsView.setVisibility(show ?
                View.VISIBLE :
                View.GONE);
    }

    /**
     * A null option is ignored. The arrow is shown only when provider is false.
     */
    @Override
    public void showBillingOption(BillingOption billing, boolean provider) {
        if (billing != null) {
            billingView.setValue(billing.name);
            billingView.setArrowVisibility(!provider);
        }
    }

    @Override
    public void openLocationPicker() {
        LocationPickerFragment.showPicker(getFragmentManager(), this);
    }

    public void onFindParkingClick() {
        getPresenter().onFindParkingClicked();
    }

    /**
     * The map is resumed and started after the superclass and paused and stopped before it, so the
     * map is active only while the fragment itself is started and resumed.
     */
    @Override
    public void onResume() {
        super.onResume();
        locationView.resumeMap();
    }

    @Override
    public void onPause() {
        locationView.pauseMap();
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
        locationView.startMap();
    }

    @Override
    public void onStop() {
        locationView.stopMap();
        super.onStop();
    }

    /**
     * Runs before the superclass teardown, while getView() and locationView still refer to live
     * views.
     */
    @Override
    public void onDestroyView() {
        KeyboardUtils.hideKeyboard(getView());
        locationView.destroyMap();
        super.onDestroyView();
    }


    /**
     * The adapter is fetched once and captured by the listener, so later changes the presenter
     * makes to that same adapter show up in the dialog.
     */
    public final void setupBillingClick() {
        BillingAdapter adapter =
                getPresenter().getBillingAdapter();

        billingView.setOnClickListener(view ->
                showBillingChoice(adapter, view));
    }

    private void showBillingChoice(BillingAdapter adapter, View view) {
        // With zero or one option the tap does nothing; a list dialog appears only for two or
        // more, e.g. a count of 2 opens it.
        if (adapter.getCount() > 1) {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                new AlertDialog.Builder(activity)
                        .setTitle(R.string.billing_choice_title)
                        .setAdapter(adapter,
                                (dialog, chosen) ->
                                        selectBilling(adapter, dialog, chosen))
                        .create()
                        .show();
            }
        }
    }

    /**
     * Tapping an item in an AlertDialog built with setAdapter dismisses the dialog by itself, so
     * no explicit dismiss is needed. The label is updated here before the presenter is told about
     * the choice.
     */
    private void selectBilling(BillingAdapter adapter,
                               DialogInterface dialog,
                               int chosen) {

        BillingOption billing = adapter.getItem(chosen);

        billingView.setValue(billing.name);

        getPresenter().onBillingSelected(billing);
    }

    /**
     * Has only an OK button, so if the dialog is dismissed any other way, neither the presenter
     * call nor callback.proceed() runs.
     */
    public void showAutofillInfo(AutofillCallback autofillCallback) {
        new AlertDialog.Builder(getContext())
                .setMessage(R.string.autofill_location_info_message)
                .setPositiveButton(R.string.ok,
                        (dialog, which) -> grantLocationPermission(autofillCallback, dialog, which))
                .show();
    }

    /**
     * The presenter is told that the fine-location rationale was accepted before the callback
     * continues.
     */
    private void grantLocationPermission(AutofillCallback callback, DialogInterface dialog, int which) {
        getPresenter().onPermissionInfoAccepted("android.permission.ACCESS_FINE_LOCATION");
        callback.proceed();
    }
}
