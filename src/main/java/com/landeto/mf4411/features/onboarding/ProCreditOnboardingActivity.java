/*
 * Single-page PRO onboarding that shows the credit image with credit-specific title, description
 * and button text. On destroy it sets the same PRO revamp onboarding flag as the admin onboarding,
 * so leaving either screen marks the onboarding as shown. Companion.createIntent builds a
 * single-top intent.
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

public final class ProCreditOnboardingActivity extends OnboardingActivity {
    public static final ProCreditOnboardingActivity.Companion Companion = new ProCreditOnboardingActivity.Companion((DefaultConstructorMarker) null);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMode(OnboardingActivity.Mode.PRO.getValue());
        // One slot for the single credit page filled below.
        OnboardingItem[] pages = new OnboardingItem[1];
        OnboardingPage creditPage = new OnboardingPage();
        creditPage.setImageRes(marlon.mobilefor_4411.R.drawable.pro_credit_onboarding_1);
        String string = getString(marlon.mobilefor_4411.R.string.pro_onboarding_credit_title);
        creditPage.setTitle(string);
        String string2 = getString(marlon.mobilefor_4411.R.string.pro_onboarding_credit_description);
        creditPage.setDescription(string2);
        String string3 = getString(marlon.mobilefor_4411.R.string.pro_onboarding_credit_button);
        creditPage.setButtonText(string3);
        pages[0] = creditPage;

        setPages(ListUtils.toList(pages));
    }

    @Override
    public void onDestroy() {
        // Same preference key as ProAdminOnboardingActivity, set on every destruction, including
        // configuration changes.
        SharedPrefUtil.INSTANCE.getPRO_REVAMP_ONBOARDING_SHOWN().saveBoolean(this, true);
        super.onDestroy();
    }

    public static final class Companion {

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final Intent createIntent(Context context) {
            // SINGLE_TOP reuses an instance already at the top of the task instead of stacking a
            // new one.
            Intent intent = new Intent(context, ProCreditOnboardingActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            return intent;
        }

        public Companion() {
        }
    }
}
