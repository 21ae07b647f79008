/*
 * Binds the feature settings screen layout to typed fields. inflate builds the view tree without
 * attaching it, optionally adds it to the parent, and then calls bind. bind looks up each required
 * child view by id in a fixed order and stops at the first missing one, which it reports by
 * resource name in a NullPointerException. Only a complete set of views produces a binding, so
 * every field of a returned instance refers to a view found under the root.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.landeto.mf4411.custom_view.SessionPropertyViewVertical;
import com.landeto.mf4411.custom_view.Toolbar4411;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import marlon.mobilefor_4411.R;
import marlon.mobilefor_4411.core.widgets.inputs.custom.CheckBoxBlockView;

public final class FeatureSettingsBinding implements ViewBinding {
    /**
     * This is the root view of the inflated layout and is what getRoot returns. bind casts the
     * view it is given to this type, so the layout's top element must be a LinearLayout.
     */
    public final LinearLayout rootView;

    /**
     * This field and the ones after it are assigned only through the constructor. Each holds the
     * child view found under the id that matches the field's name.
     */
    public final CheckBoxBlockView appOnboardingShown;
    public final SessionPropertyViewVertical firebaseToken;
    public final CheckBoxBlockView geofencedNotificationSpamFilter;
    public final CheckBoxBlockView labelMigration;
    public final LinearLayout localFeatureContainer;
    public final CheckBoxBlockView overrideBlock;
    public final CheckBoxBlockView profileRevampTooltipsShown;
    public final LinearLayout remoteFeatureContainer;
    public final CheckBoxBlockView sessionNotificationImprovementWarningDismissed;
    public final CheckBoxBlockView tariffsTooltipsShown;
    public final CheckBoxBlockView tariffsWhatsNewShown;
    public final CheckBoxBlockView temporaryVehicleTooltipShown;
    public final Toolbar4411 toolbar;
    public final CheckBoxBlockView whatsnewGarageSettings;

    /**
     * Stores the views as given, without checks. bind is the only caller shown, and it passes only
     * views it has found to be non-null.
     */
    public FeatureSettingsBinding(LinearLayout rootView, CheckBoxBlockView appOnboardingShown, SessionPropertyViewVertical firebaseToken, CheckBoxBlockView geofencedNotificationSpamFilter, CheckBoxBlockView labelMigration, LinearLayout localFeatureContainer, CheckBoxBlockView overrideBlock, CheckBoxBlockView profileRevampTooltipsShown, LinearLayout remoteFeatureContainer, CheckBoxBlockView sessionNotificationImprovementWarningDismissed, CheckBoxBlockView tariffsTooltipsShown, CheckBoxBlockView tariffsWhatsNewShown, CheckBoxBlockView temporaryVehicleTooltipShown, Toolbar4411 toolbar, CheckBoxBlockView whatsnewGarageSettings) {
        this.rootView = rootView;
        this.appOnboardingShown = appOnboardingShown;
        this.firebaseToken = firebaseToken;
        this.geofencedNotificationSpamFilter = geofencedNotificationSpamFilter;
        this.labelMigration = labelMigration;
        this.localFeatureContainer = localFeatureContainer;
        this.overrideBlock = overrideBlock;
        this.profileRevampTooltipsShown = profileRevampTooltipsShown;
        this.remoteFeatureContainer = remoteFeatureContainer;
        this.sessionNotificationImprovementWarningDismissed = sessionNotificationImprovementWarningDismissed;
        this.tariffsTooltipsShown = tariffsTooltipsShown;
        this.tariffsWhatsNewShown = tariffsWhatsNewShown;
        this.temporaryVehicleTooltipShown = temporaryVehicleTooltipShown;
        this.toolbar = toolbar;
        this.whatsnewGarageSettings = whatsnewGarageSettings;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Finds the fourteen child views under rootView, in the order the fields are declared. The
     * binding is built only if every lookup succeeds; any null result makes control fall out of
     * the nesting to the throw at the end.
     */
    public static FeatureSettingsBinding bind(View rootView) {
        // id of the view being looked up, reported if it is missing
        int id = R.id.app_onboarding_shown;
        // ViewBindings.findChildViewById searches the children of rootView, not rootView itself. A
        // view that has this id but a different class fails the cast with ClassCastException
        // rather than being reported as missing.
        CheckBoxBlockView checkBoxBlockView = (CheckBoxBlockView) ViewBindings.findChildViewById(rootView, R.id.app_onboarding_shown);
        if (checkBoxBlockView != null) {
            id = R.id.firebase_token;
            // The token row is a SessionPropertyViewVertical, not a checkbox block, so the layout
            // must use that view class for this id.
            SessionPropertyViewVertical sessionPropertyViewVertical = (SessionPropertyViewVertical) ViewBindings.findChildViewById(rootView, R.id.firebase_token);
            if (sessionPropertyViewVertical != null) {
                id = R.id.geofenced_notification_spam_filter;
                CheckBoxBlockView checkBoxBlockView2 = (CheckBoxBlockView) ViewBindings.findChildViewById(rootView, R.id.geofenced_notification_spam_filter);
                if (checkBoxBlockView2 != null) {
                    id = R.id.labelMigration;
                    CheckBoxBlockView checkBoxBlockView3 = (CheckBoxBlockView) ViewBindings.findChildViewById(rootView, R.id.labelMigration);
                    if (checkBoxBlockView3 != null) {
                        id = R.id.local_feature_container;
                        // The local and remote feature containers are required in the same way as
                        // the checkboxes, so a layout without either one fails to bind.
                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.local_feature_container);
                        if (linearLayout != null) {
                            id = R.id.override;
                            CheckBoxBlockView checkBoxBlockView4 = (CheckBoxBlockView) ViewBindings.findChildViewById(rootView, R.id.override);
                            if (checkBoxBlockView4 != null) {
                                id = R.id.profileRevampTooltipsShown;
                                CheckBoxBlockView checkBoxBlockView5 = (CheckBoxBlockView) ViewBindings.findChildViewById(rootView, R.id.profileRevampTooltipsShown);
                                if (checkBoxBlockView5 != null) {
                                    id = R.id.remote_feature_container;
                                    LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.remote_feature_container);
                                    if (linearLayout2 != null) {
                                        id = R.id.sessionNotificationImprovementWarningDismissed;
                                        CheckBoxBlockView checkBoxBlockView6 = (CheckBoxBlockView) ViewBindings.findChildViewById(rootView, R.id.sessionNotificationImprovementWarningDismissed);
                                        if (checkBoxBlockView6 != null) {
                                            id = R.id.tariffsTooltipsShown;
                                            CheckBoxBlockView checkBoxBlockView7 = (CheckBoxBlockView) ViewBindings.findChildViewById(rootView, R.id.tariffsTooltipsShown);
                                            if (checkBoxBlockView7 != null) {
                                                id = R.id.tariffsWhatsNewShown;
                                                CheckBoxBlockView checkBoxBlockView8 = (CheckBoxBlockView) ViewBindings.findChildViewById(rootView, R.id.tariffsWhatsNewShown);
                                                if (checkBoxBlockView8 != null) {
                                                    id = R.id.temporaryVehicleTooltipShown;
                                                    CheckBoxBlockView checkBoxBlockView9 = (CheckBoxBlockView) ViewBindings.findChildViewById(rootView, R.id.temporaryVehicleTooltipShown);
                                                    if (checkBoxBlockView9 != null) {
                                                        id = R.id.toolbar;
                                                        // The toolbar is looked up under the plain toolbar
                                                        // id and must be a Toolbar4411 for the cast to
                                                        // succeed.
                                                        Toolbar4411 toolbar4411 = (Toolbar4411) ViewBindings.findChildViewById(rootView, R.id.toolbar);
                                                        if (toolbar4411 != null) {
                                                            id = R.id.whatsnewGarageSettings;
                                                            CheckBoxBlockView checkBoxBlockView10 = (CheckBoxBlockView) ViewBindings.findChildViewById(rootView, R.id.whatsnewGarageSettings);
                                                            if (checkBoxBlockView10 != null) {
                                                                // Reached only when all fourteen lookups found a
                                                                // view. The cast of rootView here is where a root of
                                                                // any type other than LinearLayout would fail.
                                                                return new FeatureSettingsBinding((LinearLayout) rootView, checkBoxBlockView, sessionPropertyViewVertical, checkBoxBlockView2, checkBoxBlockView3, linearLayout, checkBoxBlockView4, checkBoxBlockView5, linearLayout2, checkBoxBlockView6, checkBoxBlockView7, checkBoxBlockView8, checkBoxBlockView9, toolbar4411, checkBoxBlockView10);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached whenever a lookup returned null. id then holds the id of that first missing
        // view: for example, if the geofenced filter checkbox is absent, id was last set to
        // geofenced_notification_spam_filter, so the message names that entry.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * parent must be non-null when attachToParent is true, because it is then used directly for
     * addView.
     */
    public static FeatureSettingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false makes the inflater return the layout's own root
        // rather than parent, which bind needs in order to cast it and search beneath it.
        View inflate = inflater.inflate(R.layout.fr_test_feature_settings, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        // bind runs after the optional attach, so a missing view still throws even though the tree
        // has already been added to parent.
        return bind(inflate);
    }
}
