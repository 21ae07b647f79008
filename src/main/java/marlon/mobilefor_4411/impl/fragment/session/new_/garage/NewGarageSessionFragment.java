/*
 * Runs the screen for starting a garage parking session. It binds its views and forwards user
 * actions to a NewGarageSessionPresenter: start, location, vehicle, billing choice, the
 * free-session and daily-ticket boxes, and typed ticket text. It also implements
 * NewGarageSessionView, so the presenter can push back location, vehicle, billing, notifications,
 * progress and dialogs. The presenter is built in createPresenter from the session and location
 * that newInstance stores in the arguments. onFragmentReady wires the listeners, and the lifecycle
 * overrides pass start, resume, pause, stop and destroy on to the location view.
 */
package marlon.mobilefor_4411.impl.fragment.session.new_.garage;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.landeto.mf4411.custom_view.EditableSessionPropertyView;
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
import marlon.mobilefor_4411.core.model.session.SessionDetailParking;
import marlon.mobilefor_4411.core.widgets.inputs.custom.CheckBoxBlockView;
import marlon.mobilefor_4411.core.widgets.location.BasePlanningLocationView;
import marlon.mobilefor_4411.core.widgets.location.GaragePlanningLocationView;
import marlon.mobilefor_4411.impl.adapter.spinner.BillingAdapter;
import marlon.mobilefor_4411.impl.fragment.dialog.ProgressDialogFragment;

import unnamed.AutofillCallback;
import unnamed.BillingOption;
import unnamed.ColorResolver;
import unnamed.KeyboardUtils;
import unnamed.LocationTitleFormatter;
import unnamed.MessageDialogFragment;
import unnamed.NewGarageSessionPresenter;
import unnamed.NewGarageSessionView;
import unnamed.PermissionDialogFragment;
import unnamed.PermissionHelper;
import unnamed.PresenterHolder;

public class NewGarageSessionFragment extends BaseFragment<NewGarageSessionView, NewGarageSessionPresenter>
        implements NewGarageSessionView, PermissionDialogFragment.Listener, TextWatcher, BasePlanningLocationView.PlanningListener {


    /**
     * Bound views are assigned by NewGarageSessionFragment_ViewBinding from the inflated layout
     * and set back to null by its unbind, so they are only usable between binding and unbinding.
     */
    @BindView(R.id.no_gps_view)
    public View noGpsView;
    @BindView(R.id.tv_transaction_cost)
    public TextView transactionCostView;

    @BindView(R.id.espv_ticket)
    public EditableSessionPropertyView ticketInputView;

    @BindView(R.id.btn_start)
    public TextView startView;

    @BindView(R.id.additional_info_block)
    public View additionalInfoBlockView;

    @BindView(R.id.location_view)
    public GaragePlanningLocationView locationView;

    @BindView(R.id.spv_vehicle)
    public SessionPropertyView vehicleView;

    @BindView(R.id.spv_billing)
    public SessionPropertyView billingView;

    @BindView(R.id.free_session_container)
    public View freeSessionContainer;

    @BindView(R.id.chbb_free_session)
    public CheckBoxBlockView freeSessionView;

    @BindView(R.id.notification_view)
    public NotificationView mNotificationView;


    /**
     * The "session" and "location" keys must match the ones read in createPresenter; both values
     * go in as Parcelables, so they are still available when the fragment is recreated from its
     * arguments.
     */
    public static NewGarageSessionFragment newInstance(Session<SessionDetailParking> session, ApiLocation location) {
        NewGarageSessionFragment fragment = new NewGarageSessionFragment();

        Bundle args = new Bundle();
        args.putParcelable("session", session);
        args.putParcelable("location", location);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fr_new_garage_session;
    }

    /**
     * Reached through onPermissionRequired; PermissionHelper reports the outcome back through
     * onRequestPermissionsResult.
     */
    public final void requestLocationPermission() {
        PermissionHelper.requestLocation(this);
    }

    public void onLocationRequested() {
        getPresenter().onLocationRequested();
    }

    public final void showLocation(ApiLocation location, String headerText, boolean animateToLocation) {
        locationView.setLocation(location, animateToLocation, false);
        // Partner locations show the partner's prefix, others the given header text
        locationView.setPrefix(location.partner == null ? headerText : location.partner.getPrefix());

        // A location without a partner gets a title formatted with the zone and header text; a
        // partner location gets the plain formatted title.
        locationView.setValue(location.partner == null ? LocationTitleFormatter.formatWithZone(location, headerText) : LocationTitleFormatter.format(location));
        locationView.setVisibility(View.VISIBLE);
        additionalInfoBlockView.setVisibility(View.VISIBLE);
        // The free-session box is shown only when the location offers it, and the daily-ticket box
        // only when daily sessions are enabled; otherwise both are GONE and take no space.
        freeSessionContainer.setVisibility(location.freeSessionAvailable ? View.VISIBLE : View.GONE);
        locationView.setDailyTicketContainerVisibility(location.dailySessionEnabled ? View.VISIBLE : View.GONE);
    }

    @Override
    public EditableSessionPropertyView getTicketInputView() {
        return ticketInputView;
    }

    @Override
    public boolean isDailyTicketChecked() {
        return locationView.isDailyTicketChecked();
    }

    @Override
    public void setLocation(ApiLocation location, String headerText, boolean animateToLocation) {
        // A null location clears the location view and hides every block that depends on it, so no
        // options from a previous location stay visible.
        if (location != null) {
            showLocation(location, headerText, animateToLocation);
        } else {
            locationView.clear();
            additionalInfoBlockView.setVisibility(View.GONE);
            freeSessionContainer.setVisibility(View.GONE);
            locationView.setDailyTicketContainerVisibility(View.GONE);
        }

        // A purpose of "license_plate", in any letter case, shows the vehicle picker and hides
        // ticket entry, and any other non-empty purpose does the reverse. A null location, missing
        // garage details or empty purpose leaves both visibilities as they were.
        if (location != null && location.getGarageDetails() != null && !TextUtils.isEmpty(location.getGarageDetails().purpose)) {
            final boolean plateRequired = "license_plate".equalsIgnoreCase(location.getGarageDetails().purpose);

            vehicleView.setVisibility(plateRequired ? View.VISIBLE : View.GONE);
            ticketInputView.setVisibility(plateRequired ? View.GONE : View.VISIBLE);
        }
    }


    @Override
    public void onArrowClicked() {
        getPresenter().onLocationClicked();
    }


    @Override
    public void setCheckedStates(boolean freeSessionChecked, boolean dailySessionChecked) {
        // Free-session state is set through setCheckedSilent, while the daily-ticket state goes
        // through the location view's own setter.
        freeSessionView.setCheckedSilent(freeSessionChecked);
        locationView.setDailyTicketChecked(dailySessionChecked);
    }

    @Override
    public boolean isFreeSessionChecked() {
        return freeSessionView.isChecked();
    }

    public final void setupBillingView() {
        // The adapter is fetched once and captured by the click listener, so every later billing
        // dialog reuses that same adapter instance.
        BillingAdapter adapter = getPresenter().getBillingAdapter();

        billingView.setOnClickListener(v -> showBillingChoices(adapter, v));
    }

    public void showAutofillDialog(AutofillCallback autofillCallback) {
        final Context context = getContext();
        // With no context, because the fragment is detached, no dialog appears and the autofill
        // callback is never continued.
        if (context == null) {
            return;
        }

        // The dialog has only a positive button; confirming reports the fine-location permission
        // info to the presenter and then calls autofillCallback.proceed().
        new AlertDialog.Builder(context)
                .setMessage(R.string.autofill_location_info_message)
                .setPositiveButton(R.string.ok, (d, w) -> onAutofillConfirmed(autofillCallback, d, w))
                .show();
    }

    @Override
    public void onMapTapped() {
        getPresenter().onMapTapped();
    }

    @Override
    public void onLocationSubmitted(String loc) {
        KeyboardUtils.hideKeyboard(locationView);
    }

    @Override
    public void setNoGpsVisible(boolean visible) {
        noGpsView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showNoPaymentMethodDialog() {
        final Context context = getContext();
        if (context == null) {
            return;
        }

        // OK opens MainActivity at the payment destination and dismisses the dialog; Cancel only
        // dismisses it.
        new AlertDialog.Builder(context, R.style.CustomDialog_Alert_Info)
                .setTitle(R.string.error_no_payment_method_set_title)
                .setMessage(R.string.error_no_payment_method_set_message)
                .setPositiveButton(R.string.ok, (d, w) -> onPaymentMethodConfirmed(context, d, w))
                .setNegativeButton(R.string.cancel, (d, w) -> onPaymentDialogCancel(d, w))
                .show();
    }

    @Override
    public void onPermissionRequired() {
        requestLocationPermission();
    }

    @Override
    public void showErrorMessage(String message) {
        final Context context = getContext();
        if (context == null) {
            return;
        }

        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(R.string.ok, (d, w) -> onMessageDismiss(d, w))
                .show();
    }

    @Override
    public PresenterHolder<NewGarageSessionView, NewGarageSessionPresenter> createPresenter() {
        Bundle args = getArguments();

        // Reads back the two Parcelables stored by newInstance; the presenter also receives the
        // hosting base activity.
        final Session<SessionDetailParking> session = args.getParcelable("session");
        final ApiLocation location = args.getParcelable("location");
        return new PresenterHolder<>(this, new NewGarageSessionPresenter(getBaseActivity(), session, location));
    }

    @Override
    public void setVehicle(LicensePlate vehicle) {
        // With no vehicle only the label changes to the "add vehicle" prompt; the value text is
        // left as it was.
        if (vehicle == null) {
            vehicleView.setLabel(getString(R.string.add_vehicle));
        } else {
            vehicleView.setLabel(vehicle.getNumber());
            vehicleView.setValue(vehicle.getName());
        }
    }

    @Override
    public void showNotification(NotificationData notification) {
        mNotificationView.show(notification);
    }

    @Override
    public void setStartEnabled(boolean enabled) {
        startView.setEnabled(enabled);
    }

    @Override
    public void showPermissionDialog() {
        PermissionDialogFragment.show(getFragmentManager(), this);
    }

    @OnClick
    public void onStartSessionClick() {
        getPresenter().onStartSessionClicked();
    }

    @OnClick
    public void onLocationClick() {
        getPresenter().onLocationClicked();
    }

    @OnClick
    public void onVehicleClick() {
        getPresenter().onVehicleClicked();
    }

    private void onToolbarActionClick(View v) {
        getPresenter().onToolbarActionClicked();
    }

    private void onToolbarBackClick(View v) {
        getBaseActivity().finish();
    }

    @Override
    public void configureActionBar(ActionBar actionBar) {
        final Context context = getContext();

        // The toolbar widgets are inherited fields and each is null-checked. The action button
        // also needs a context to resolve its drawable, so without one it is neither styled nor
        // given a click handler.
        if (mBtnToolbarAction != null && context != null) {
            mBtnToolbarAction.setImageDrawable(ColorResolver.getDrawable(context, R.drawable.ic_target_menu_item_garage));
            mBtnToolbarAction.setOnClickListener(this::onToolbarActionClick);
        }
        if (mBtnToolbarBack != null) {
            mBtnToolbarBack.setOnClickListener(this::onToolbarBackClick);
        }
        if (mTvToolbarTitle != null) {
            mTvToolbarTitle.setText(R.string.parking_ticket);
        }
    }

    @Override
    public void setToolbarActionEnabled(boolean enabled) {
        if (mBtnToolbarAction != null) {
            mBtnToolbarAction.setEnabled(enabled);
        }
    }

    // Triggered on billingItem click from the list
    private void onBillingItemSelected(BillingAdapter adapter, DialogInterface d, int w) {
        // w is the clicked row's position in the adapter. The label is updated before the
        // presenter is told, so the screen reflects the choice even if the presenter does nothing
        // further.
        final BillingOption billingOption = adapter.getItem(w);

        billingView.setValue(billingOption.name);
        getPresenter().onBillingOptionSelected(billingOption);
    }

    @Override
    public void setBillingOption(BillingOption option, boolean enabled) {
        // A null option leaves the billing view unchanged; otherwise its arrow is shown only when
        // enabled is false.
        if (option != null) {
            billingView.setValue(option.name);
            billingView.setArrowVisibility(!enabled);
        }
    }

    private void showBillingChoices(BillingAdapter adapter, View v) {
        // The chooser opens only when there are at least two billing options; with zero or one
        // option a tap on the billing view does nothing.
        if (adapter.getCount() > 1) {
            final FragmentActivity activity = getActivity();

            if (activity != null) {
                new AlertDialog.Builder(activity)
                        .setTitle(R.string.billing_choice_title)
                        .setAdapter(adapter, (d, w) -> onBillingItemSelected(adapter, d, w))
                        .create()
                        .show();
            }
        }
    }

    private void onDailyTicketCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        getPresenter().onDailyTicketChecked(isChecked);
    }

    private void onFreeSessionCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        getPresenter().onFreeSessionChecked(isChecked);
    }

    @Override
    public boolean shouldShowRequestPermissionRationale(String permission) {
        return getPresenter().shouldShowRequestPermissionRationale(permission);
    }

    @Override
    public void putView(Runnable runnable) {
        // The runnable is queued on the view's message queue and is dropped if the view no longer
        // exists.
        final View view = getView();
        if (view != null) {
            view.post(runnable);
        }
    }

    private void onPaymentMethodConfirmed(Context context, DialogInterface d, int w) {
        // The stored context opens MainActivity on the payment destination, and the dialog is then
        // dismissed.
        startActivity(MainActivity.createIntent(context, BundleDestination.PAYMENT));
        d.dismiss();
    }

    public static void onPaymentDialogCancel(DialogInterface d, int w) {
        d.dismiss();
    }

    private void onAutofillConfirmed(AutofillCallback autofillCallback, DialogInterface d, int w) {
        getPresenter().onPermissionInfoConfirmed("android.permission.ACCESS_FINE_LOCATION");
        autofillCallback.proceed();
    }

    public static void onMessageDismiss(DialogInterface d, int which) {
        d.dismiss();
    }

    @Override
    public void showNoLocationFound() {
        MessageDialogFragment.show(getFragmentManager(), new MessageDialogFragment.Builder().setMessage(getString(R.string.no_parking_location_found)));
    }

    @Override
    public void onFragmentReady(Bundle savedInstanceState) {
        // The location view gets null instead of savedInstanceState, so it always starts without
        // restored state.
        locationView.onCreate(null);
        locationView.setClickListener(this);
        setupBillingView();

        freeSessionView.setOnCheckedChangeListener(this::onFreeSessionCheckedChanged);

        locationView.getDailyTicketCheckBox().setOnCheckedChangeListener(this::onDailyTicketCheckedChanged);

        // The fragment itself is the TextWatcher, so each ticket edit reaches onTextChanged.
        ticketInputView.addTextChangedListener(this);
    }

    @Override
    public void onSessionReset() {
    }

    @Override
    public void toggleProgress(boolean show, boolean cancellable) {
        // The cancellable flag is passed into the progress dialog's arguments; show decides
        // whether the dialog is shown or removed.
        ProgressDialogFragment.toggle(getActivity().getSupportFragmentManager(), show, new ProgressDialogFragment.ArgsBuilder().setCancelable(cancellable));
    }

    // LIFECYCLE METHODS ---

    @Override
    public void onDestroyView() {
        // The keyboard is hidden and the location view destroyed while the view still exists,
        // before super tears it down.
        KeyboardUtils.hideKeyboard(getView());
        locationView.onDestroy();
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        // The location view pauses before super.onPause and resumes after super.onResume; start
        // and stop follow the same outer-to-inner order.
        locationView.onPause();
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // After the default handling, PermissionHelper interprets the grant results for this
        // fragment's request.
        PermissionHelper.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        locationView.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        locationView.onStart();
    }

    @Override
    public void onStop() {
        locationView.onStop();
        super.onStop();
    }

    @Override
    public void setLocationText(String text) {
        locationView.setValue(text);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The presenter receives the whole current text on every change, not just the changed
        // range.
        getPresenter().onTicketTextChanged(s.toString());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        startView.setText(R.string.pay_parking_ticket);

        // Re-attach the View receiver here
        final Fragment dialogFragment = getFragmentManager().findFragmentByTag(PermissionDialogFragment.TAG);

        // A PermissionDialogFragment that outlived an earlier instance of this fragment gets this
        // instance set as its listener, so its callbacks reach the live fragment.
        if (dialogFragment != null) {
            ((PermissionDialogFragment) dialogFragment).setListener(this);
        }
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    /**
     * Only onTextChanged is used; the other two TextWatcher callbacks are intentionally empty.
     */
    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }
}
