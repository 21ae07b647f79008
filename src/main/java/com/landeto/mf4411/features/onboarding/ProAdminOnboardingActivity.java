/*
 * PRO-mode onboarding screen that builds five pages (intro, employees, credit, license plates,
 * labels) from resources. Each page gets an image, title, description and button text, and the
 * pages go to the base activity in that order. On destroy it records in shared preferences that
 * the PRO revamp onboarding was shown; the credit onboarding sets the same flag.
 * Companion.createIntent builds the launching intent.
 */
package com.landeto.mf4411.features.onboarding;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.landeto.mf4411.utils.preferences.SharedPrefUtil;

import unnamed.DefaultConstructorMarker;
import unnamed.ListUtils;
import unnamed.OnboardingItem;
import unnamed.OnboardingPage;

public final class ProAdminOnboardingActivity extends OnboardingActivity {
    /**
     * Static entry point; callers start this screen through Companion.createIntent.
     */
    public static final Companion Companion = new Companion(null);

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Puts the base onboarding into PRO mode before its pages are supplied.
        setMode(OnboardingActivity.Mode.PRO.getValue());
        // Size must equal the number of pages filled below; any unfilled slot would reach setPages
        // as null.
        OnboardingItem[] pages = new OnboardingItem[5];

        OnboardingPage introPage = new OnboardingPage();
        introPage.setImageRes(marlon.mobilefor_4411.R.drawable.pro_admin_onboarding_1);
        String string = getString(marlon.mobilefor_4411.R.string.pro_onboarding_admin_intro_title);
        introPage.setTitle(string);
        String string2 = getString(marlon.mobilefor_4411.R.string.pro_onboarding_admin_intro_description);
        introPage.setDescription(string2);
        String string3 = getString(marlon.mobilefor_4411.R.string.pro_onboarding_admin_intro_button);
        introPage.setButtonText(string3);
        pages[0] = introPage;

        OnboardingPage employeesPage = new OnboardingPage();
        employeesPage.setImageRes(marlon.mobilefor_4411.R.drawable.pro_admin_onboarding_2);
        String string4 = getString(marlon.mobilefor_4411.R.string.pro_onboarding_admin_employees_title);
        employeesPage.setTitle(string4);
        String string5 = getString(marlon.mobilefor_4411.R.string.pro_onboarding_admin_employees_description);
        employeesPage.setDescription(string5);
        String string6 = getString(marlon.mobilefor_4411.R.string.pro_onboarding_admin_employees_button);
        employeesPage.setButtonText(string6);
        pages[1] = employeesPage;

        // Uses the same image as the single page of ProCreditOnboardingActivity, but with
        // admin-specific credit texts.
        OnboardingPage creditPage = new OnboardingPage();
        creditPage.setImageRes(marlon.mobilefor_4411.R.drawable.pro_credit_onboarding_1);
        String string7 = getString(marlon.mobilefor_4411.R.string.pro_onboarding_admin_credit_title);
        creditPage.setTitle(string7);
        String string8 = getString(marlon.mobilefor_4411.R.string.pro_onboarding_admin_credit_description);
        creditPage.setDescription(string8);
        String string9 = getString(marlon.mobilefor_4411.R.string.pro_onboarding_admin_credit_button);
        creditPage.setButtonText(string9);
        pages[2] = creditPage;

        OnboardingPage licensePlatesPage = new OnboardingPage();
        licensePlatesPage.setImageRes(marlon.mobilefor_4411.R.drawable.pro_admin_onboarding_3);
        String string10 = getString(marlon.mobilefor_4411.R.string.pro_onboarding_admin_license_plates_title);
        licensePlatesPage.setTitle(string10);
        String string11 = getString(marlon.mobilefor_4411.R.string.pro_onboarding_admin_license_plates_description);
        licensePlatesPage.setDescription(string11);
        String string12 = getString(marlon.mobilefor_4411.R.string.pro_onboarding_admin_license_plates_button);
        licensePlatesPage.setButtonText(string12);
        pages[3] = licensePlatesPage;

        OnboardingPage labelsPage = new OnboardingPage();
        labelsPage.setImageRes(marlon.mobilefor_4411.R.drawable.pro_admin_onboarding_4);
        String string13 = getString(marlon.mobilefor_4411.R.string.pro_onboarding_admin_labels_title);
        labelsPage.setTitle(string13);
        String string14 = getString(marlon.mobilefor_4411.R.string.pro_onboarding_admin_labels_description);
        labelsPage.setDescription(string14);
        String string15 = getString(marlon.mobilefor_4411.R.string.pro_onboarding_admin_labels_button);
        labelsPage.setButtonText(string15);
        pages[4] = labelsPage;

        // Pages appear in array index order, so reordering the screens means changing the indices
        // above.
        setPages(ListUtils.toList(pages));
    }

    @Override
    public void onDestroy() {
        // Saved in onDestroy, so the flag is set on any destruction: finishing, leaving before the
        // last page, or a configuration change that recreates the activity.
        SharedPrefUtil.INSTANCE.getPRO_REVAMP_ONBOARDING_SHOWN().saveBoolean(this, true);
        super.onDestroy();
    }

    public static final class Companion {

        /**
         * The marker argument is ignored; this just delegates to the no-argument constructor.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final Intent createIntent(Context context) {
            Intent intent = new Intent(context, ProAdminOnboardingActivity.class);
            // With SINGLE_TOP, if this screen is already on top of the task, that instance
            // receives the intent instead of a second copy being created.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            return intent;
        }

        public Companion() {
        }
    }
}
