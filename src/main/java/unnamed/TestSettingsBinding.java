/*
 * View binding for a settings screen layout: inflate expands the layout and bind looks up each
 * required child view by resource id, casting it to its declared type. bind constructs the binding
 * only after every lookup has succeeded, so the fields it fills are never null. The first view
 * that cannot be found stops binding with a NullPointerException naming its resource. getRoot
 * returns the layout's top view, which must be a LinearLayout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.compose.ui.platform.ComposeView;

import com.landeto.mf4411.custom_view.BlockBottomButton;
import com.landeto.mf4411.custom_view.SessionPropertyView;
import com.landeto.mf4411.custom_view.SessionPropertyViewVertical;
import com.landeto.mf4411.custom_view.Toolbar4411;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import marlon.mobilefor_4411.R;

public final class TestSettingsBinding implements ViewBinding {

    /**
     * The inflated layout's top view, returned by getRoot; bind casts the view it receives to this
     * type.
     */
    public final LinearLayout rootView;

    /**
     * Each field from here on holds the child view that bind found under the matching resource id,
     * cast to the declared type.
     */
    public final SessionPropertyView activateFeatures;

    public final LinearLayout advancedSettings;

    public final SessionPropertyView appSettings;

    public final SessionPropertyViewVertical authInfo;

    public final SessionPropertyViewVertical buildInfo;

    public final SessionPropertyView buildTime;

    public final BlockBottomButton clearTestSettings;

    public final ComposeView composeView;

    public final SessionPropertyView countrySettings;

    public final SessionPropertyViewVertical customerInfo;

    public final SessionPropertyView emptyStateSettings;

    public final SessionPropertyView fakeCrash;

    public final SessionPropertyView featureSettings;

    public final SessionPropertyView licensePlateInfo;

    public final SessionPropertyView paymentInfo;

    public final SessionPropertyView ratingSettings;

    public final SessionPropertyView resetCache;

    public final SessionPropertyView sendDiagnostic;

    public final SessionPropertyViewVertical serverInfo;

    public final SessionPropertyView testApi;

    public final SessionPropertyView testNotifications;

    public final SessionPropertyView testQrcodeScanner;

    public final SessionPropertyView testTooltips;

    public final Toolbar4411 toolbar;

    public final SessionPropertyView vehicleSettings;

    public final SessionPropertyView version;

    /**
     * Stores the views as given without checks, so only bind guarantees that none is null.
     * Parameter order must match the positional call in bind, and most parameters are
     * SessionPropertyView, so swapping two of them still compiles.
     */
    public TestSettingsBinding(LinearLayout rootView,
                               SessionPropertyView activateFeatures,
                               LinearLayout advancedSettings,
                               SessionPropertyView appSettings,
                               SessionPropertyViewVertical authInfo,
                               SessionPropertyViewVertical buildInfo,
                               SessionPropertyView buildTime,
                               BlockBottomButton clearTestSettings,
                               ComposeView composeView,
                               SessionPropertyView countrySettings,
                               SessionPropertyViewVertical customerInfo,
                               SessionPropertyView emptyStateSettings,
                               SessionPropertyView fakeCrash,
                               SessionPropertyView featureSettings,
                               SessionPropertyView licensePlateInfo,
                               SessionPropertyView paymentInfo,
                               SessionPropertyView ratingSettings,
                               SessionPropertyView resetCache,
                               SessionPropertyView sendDiagnostic,
                               SessionPropertyViewVertical serverInfo,
                               SessionPropertyView testApi,
                               SessionPropertyView testNotifications,
                               SessionPropertyView testQrcodeScanner,
                               SessionPropertyView testTooltips,
                               Toolbar4411 toolbar,
                               SessionPropertyView vehicleSettings,
                               SessionPropertyView version) {
        this.rootView = rootView;
        this.activateFeatures = activateFeatures;
        this.advancedSettings = advancedSettings;
        this.appSettings = appSettings;
        this.authInfo = authInfo;
        this.buildInfo = buildInfo;
        this.buildTime = buildTime;
        this.clearTestSettings = clearTestSettings;
        this.composeView = composeView;
        this.countrySettings = countrySettings;
        this.customerInfo = customerInfo;
        this.emptyStateSettings = emptyStateSettings;
        this.fakeCrash = fakeCrash;
        this.featureSettings = featureSettings;
        this.licensePlateInfo = licensePlateInfo;
        this.paymentInfo = paymentInfo;
        this.ratingSettings = ratingSettings;
        this.resetCache = resetCache;
        this.sendDiagnostic = sendDiagnostic;
        this.serverInfo = serverInfo;
        this.testApi = testApi;
        this.testNotifications = testNotifications;
        this.testQrcodeScanner = testQrcodeScanner;
        this.testTooltips = testTooltips;
        this.toolbar = toolbar;
        this.vehicleSettings = vehicleSettings;
        this.version = version;
    }

    /**
     * Meets ViewBinding with the narrower LinearLayout return type.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without attaching so the parent still supplies layout parameters, then adds the
     * view only when asked. parent may be null only when attachToParent is false, because addView
     * is called on it otherwise.
     */
    public static TestSettingsBinding inflate(LayoutInflater inflater,
                                              ViewGroup parent,
                                              boolean attachToParent) {
        // The fr_test_settings layout must hold every id that bind looks up as a child of its
        // root, or this call ends in bind's exception.
        View root = inflater.inflate(R.layout.fr_test_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after any attach, so a missing view throws with the root already added to
        // the parent.
        return bind(root);
    }

    /**
     * Runs the lookups in a fixed order inside a labelled block; each failed lookup breaks out
     * with id still holding the id that failed, so the error names the first missing view in this
     * order.
     */
    public static TestSettingsBinding bind(View rootView) {
        int id;
        // findChildViewById searches only the children of rootView, so a root that is not a
        // ViewGroup fails the first lookup and reports activate_features.
        missingId: {
            // Lookups follow the alphabetical order of the resource names, and the constructor
            // takes the views in the same order; a new view needs its field, constructor parameter
            // and lookup added at matching positions. id is set before each lookup so the code
            // after the block can report the one that failed.
            id = R.id.activate_features;
            // A view found under the id but of another class throws ClassCastException here
            // instead of the missing-view error.
            SessionPropertyView activateFeatures = (SessionPropertyView) ViewBindings.findChildViewById(rootView, id);
            // A null means no child of the root has this id; the break leaves the block at once,
            // so later views are not looked up.
            if (activateFeatures == null) {
                break missingId;
            }

            // advanced_settings is the only child bound as a plain LinearLayout.
            id = R.id.advanced_settings;
            LinearLayout advancedSettings = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (advancedSettings == null) {
                break missingId;
            }

            id = R.id.app_settings;
            SessionPropertyView appSettings = (SessionPropertyView) ViewBindings.findChildViewById(rootView, id);
            if (appSettings == null) {
                break missingId;
            }

            // auth_info is the first of four vertical property views, with build_info,
            // customer_info and server_info.
            id = R.id.auth_info;
            SessionPropertyViewVertical authInfo = (SessionPropertyViewVertical) ViewBindings.findChildViewById(rootView, id);
            if (authInfo == null) {
                break missingId;
            }

            id = R.id.build_info;
            SessionPropertyViewVertical buildInfo = (SessionPropertyViewVertical) ViewBindings.findChildViewById(rootView, id);
            if (buildInfo == null) {
                break missingId;
            }

            id = R.id.build_time;
            SessionPropertyView buildTime = (SessionPropertyView) ViewBindings.findChildViewById(rootView, id);
            if (buildTime == null) {
                break missingId;
            }

            // clear_test_settings is bound as a BlockBottomButton and compose_view below as a
            // ComposeView; the other children, apart from advanced_settings and toolbar, are
            // property views.
            id = R.id.clear_test_settings;
            BlockBottomButton clearTestSettings = (BlockBottomButton) ViewBindings.findChildViewById(rootView, id);
            if (clearTestSettings == null) {
                break missingId;
            }

            id = R.id.compose_view;
            ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(rootView, id);
            if (composeView == null) {
                break missingId;
            }

            id = R.id.country_settings;
            SessionPropertyView countrySettings = (SessionPropertyView) ViewBindings.findChildViewById(rootView, id);
            if (countrySettings == null) {
                break missingId;
            }

            id = R.id.customer_info;
            SessionPropertyViewVertical customerInfo = (SessionPropertyViewVertical) ViewBindings.findChildViewById(rootView, id);
            if (customerInfo == null) {
                break missingId;
            }

            id = R.id.empty_state_settings;
            SessionPropertyView emptyStateSettings = (SessionPropertyView) ViewBindings.findChildViewById(rootView, id);
            if (emptyStateSettings == null) {
                break missingId;
            }

            id = R.id.fake_crash;
            SessionPropertyView fakeCrash = (SessionPropertyView) ViewBindings.findChildViewById(rootView, id);
            if (fakeCrash == null) {
                break missingId;
            }

            id = R.id.feature_settings;
            SessionPropertyView featureSettings = (SessionPropertyView) ViewBindings.findChildViewById(rootView, id);
            if (featureSettings == null) {
                break missingId;
            }

            id = R.id.license_plate_info;
            SessionPropertyView licensePlateInfo = (SessionPropertyView) ViewBindings.findChildViewById(rootView, id);
            if (licensePlateInfo == null) {
                break missingId;
            }

            id = R.id.payment_info;
            SessionPropertyView paymentInfo = (SessionPropertyView) ViewBindings.findChildViewById(rootView, id);
            if (paymentInfo == null) {
                break missingId;
            }

            id = R.id.rating_settings;
            SessionPropertyView ratingSettings = (SessionPropertyView) ViewBindings.findChildViewById(rootView, id);
            if (ratingSettings == null) {
                break missingId;
            }

            id = R.id.reset_cache;
            SessionPropertyView resetCache = (SessionPropertyView) ViewBindings.findChildViewById(rootView, id);
            if (resetCache == null) {
                break missingId;
            }

            id = R.id.send_diagnostic;
            SessionPropertyView sendDiagnostic = (SessionPropertyView) ViewBindings.findChildViewById(rootView, id);
            if (sendDiagnostic == null) {
                break missingId;
            }

            id = R.id.server_info;
            SessionPropertyViewVertical serverInfo = (SessionPropertyViewVertical) ViewBindings.findChildViewById(rootView, id);
            if (serverInfo == null) {
                break missingId;
            }

            id = R.id.test_api;
            SessionPropertyView testApi = (SessionPropertyView) ViewBindings.findChildViewById(rootView, id);
            if (testApi == null) {
                break missingId;
            }

            id = R.id.test_notifications;
            SessionPropertyView testNotifications = (SessionPropertyView) ViewBindings.findChildViewById(rootView, id);
            if (testNotifications == null) {
                break missingId;
            }

            id = R.id.test_qrcode_scanner;
            SessionPropertyView testQrcodeScanner = (SessionPropertyView) ViewBindings.findChildViewById(rootView, id);
            if (testQrcodeScanner == null) {
                break missingId;
            }

            id = R.id.test_tooltips;
            SessionPropertyView testTooltips = (SessionPropertyView) ViewBindings.findChildViewById(rootView, id);
            if (testTooltips == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar4411 toolbar = (Toolbar4411) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.vehicle_settings;
            SessionPropertyView vehicleSettings = (SessionPropertyView) ViewBindings.findChildViewById(rootView, id);
            if (vehicleSettings == null) {
                break missingId;
            }

            // version is the last lookup; once it passes, all 26 child views have been found.
            id = R.id.version;
            SessionPropertyView version = (SessionPropertyView) ViewBindings.findChildViewById(rootView, id);
            if (version == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only here, after all lookups, so a root of another
            // type passes every lookup and then throws ClassCastException.
            return new TestSettingsBinding((LinearLayout) rootView, activateFeatures,
                    advancedSettings, appSettings, authInfo, buildInfo, buildTime,
                    clearTestSettings, composeView, countrySettings, customerInfo,
                    emptyStateSettings, fakeCrash, featureSettings, licensePlateInfo, paymentInfo,
                    ratingSettings, resetCache, sendDiagnostic, serverInfo, testApi,
                    testNotifications, testQrcodeScanner, testTooltips, toolbar, vehicleSettings,
                    version);
        }
        // Reached only through a break; getResourceName turns the failing id into its full
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
