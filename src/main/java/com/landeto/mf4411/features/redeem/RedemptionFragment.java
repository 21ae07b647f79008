/*
 * Runs the screen where a code is typed or scanned, validated through RedemptionViewModel, and
 * then completed in either a parking-voucher or a gift-card checkout child. The confirm button has
 * two modes chosen by updateConfirmButton: with no active checkout it validates the typed code,
 * and once a checkout is active it submits. Every edit of the code field removes any shown
 * checkout, so a changed code always goes back through validation. Sessions created by a checkout
 * switch the activity-wide CheckoutViewModel to the matching tab.
 */
package com.landeto.mf4411.features.redeem;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.landeto.mf4411.domain.giftcard.ValidatedGiftCard;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import marlon.mobilefor_4411.R;
import marlon.mobilefor_4411.core.model.session.Session;

import unnamed.AppConfig;
import unnamed.BaseFragment;
import unnamed.CheckoutFragment;
import unnamed.CheckoutViewModel;
import unnamed.FragmentRedemptionBinding;
import unnamed.GiftCardCheckoutFragment;
import unnamed.KeyboardUtils;
import unnamed.NullSafe;
import unnamed.PriceFormatter;
import unnamed.RedemptionFragmentArgs;
import unnamed.RedemptionViewModel;
import unnamed.ViewExtensions;
import unnamed.VoucherCheckoutFragment;
import unnamed.b52;
import unnamed.dx0;
import unnamed.e21;
import unnamed.ev;
import unnamed.f21;
import unnamed.g21;
import unnamed.gg;
import unnamed.im1;
import unnamed.k5;
import unnamed.ks3;
import unnamed.ls3;
import unnamed.o53;
import unnamed.o90;
import unnamed.p64;
import unnamed.rf1;
import unnamed.sr3;
import unnamed.vm1;
import unnamed.xx0;
import unnamed.yy0;

public final class RedemptionFragment extends BaseFragment<RedemptionViewModel, FragmentRedemptionBinding> implements CheckoutFragment.Listener {

    /**
     * Held in this fragment's own view-model store and built by the factory from
     * KoinViewModelFactoryProvider; read through getViewModel().
     */
    public final vm1 redemptionViewModel;
    /**
     * Kept in the activity's store, so the same CheckoutViewModel instance is reachable from the
     * activity's other fragments; onViewCreated and onSessionCreated write to it.
     */
    public final vm1 checkoutViewModel;
    /**
     * Yields RedemptionFragmentArgs from the fragment arguments; reading it throws when the
     * fragment was created without arguments.
     */
    public final b52 argsDelegate;

    /**
     * The checkout child now shown, or null; updateConfirmButton branches on it, and
     * removeCheckoutFragments resets it so that a new code must be validated again.
     */
    public CheckoutFragment<?, ?> activeCheckoutFragment;
    /**
     * Set only from the provider argument in ProviderResultListener and null otherwise; only G2G
     * changes how a null validation result is handled in onCardValidated.
     */
    public RedemptionMethod redemptionType;
    /**
     * Both checkout children are created once with this fragment and reused each time one is
     * shown; removeCheckoutFragments finds them by identity.
     */
    public VoucherCheckoutFragment parkingVoucherFragment = new VoucherCheckoutFragment();
    public GiftCardCheckoutFragment giftCardFragment = new GiftCardCheckoutFragment();
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    public RedemptionFragment() {
        // Listeners are registered here, before either child can be shown, so their callbacks
        // always reach this fragment.
        parkingVoucherFragment.setListener(this);
        giftCardFragment.setListener(this);
        FragmentProvider fragmentProvider = new FragmentProvider(this);
        // The view-model holders are built during construction, but the providers given to them
        // read the fragment or activity only when f() runs, since nothing is attached yet at this
        // point.
        redemptionViewModel = xx0.a(this, o53.b(RedemptionViewModel.class), new OwnerViewModelStoreProvider(fragmentProvider), new KoinViewModelFactoryProvider(fragmentProvider, null, null, k5.a(this)));
        // Passing null as the extras producer makes ActivityCreationExtrasProvider use the
        // activity's default extras.
        this.checkoutViewModel = xx0.b(this, o53.b(CheckoutViewModel.class), new ActivityViewModelStoreProvider(this), new ActivityCreationExtrasProvider(null, this), new ActivityViewModelFactoryProvider(this));
        this.argsDelegate = new b52<>(o53.b(RedemptionFragmentArgs.class), new FragmentArgumentsProvider(this));
    }

    public static final void setRedemptionType(RedemptionFragment redemptionFragment, RedemptionMethod redemptionMethod) {
        redemptionFragment.redemptionType = redemptionMethod;
    }

    public final CheckoutViewModel getCheckoutViewModel() {
        return (CheckoutViewModel) this.checkoutViewModel.getValue();
    }

    /**
     * Removes the checkout children and hides the cost line; called from RedemptionCodeWatcher on
     * every edit.
     */
    public static final void refreshCheckoutFragments(RedemptionFragment redemptionFragment) {
        redemptionFragment.removeCheckoutFragments();
    }

    public static final FragmentRedemptionBinding getBindingOf(RedemptionFragment redemptionFragment) {
        return redemptionFragment.getBinding();
    }

    public static final void clearErrorOnTextChange(RedemptionFragment redemptionFragment) {
        redemptionFragment.clearInputError();
    }

    public static final void refreshConfirmButton(RedemptionFragment redemptionFragment) {
        redemptionFragment.updateConfirmButton();
    }

    /**
     * Used by ProviderResultListener to start validation after it fills the code field.
     */
    public static final void validateFromScanner(RedemptionFragment redemptionFragment) {
        redemptionFragment.validateCode();
    }

    public final RedemptionFragmentArgs getArgsViewModel() {
        return (RedemptionFragmentArgs) this.argsDelegate.getValue();
    }

    @Override
    public FragmentRedemptionBinding inflateBinding(LayoutInflater layoutInflater, ViewGroup container) {
        rf1.f(layoutInflater, "layoutInflater");
        FragmentRedemptionBinding binding = FragmentRedemptionBinding.inflate(layoutInflater, container, false);
        rf1.e(binding, "inflate(layoutInflater, container, false)");
        return binding;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        rf1.f(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Marks on the shared CheckoutViewModel that the redemption screen is displayed.
        getCheckoutViewModel().getRedemptionShown().m(Boolean.TRUE);
        Context context = view.getContext();
        rf1.e(context, "view.context");
        // setupInputs must run before listenForScanResults, because the text watcher it adds is
        // what resets checkout state when the listener fills the code field.
        setupInputs(context);
        Activity activity = getActivity();
        if (activity != null) {
            Window window = activity.getWindow();
            if (window != null) {
                // 16: resize the window for the soft keyboard
                window.setSoftInputMode(16);
            }
        }
        SwipeRefreshLayout swipeRefreshLayout = getSwipeRefreshLayout();
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setEnabled(false);
        }
        FragmentRedemptionBinding binding = getBinding();
        if (binding != null) {
            View btnScan = binding.btnScan;
            if (btnScan != null) {
                btnScan.setOnClickListener(it -> onScanClicked(this, it));
            }
        }
        setupEditorAction();
        // Observation is set up before listenForScanResults can start a validation from the
        // navigation arguments.
        observeCards();
        listenForScanResults();
    }

    public static final void onScanClicked(RedemptionFragment this$0, View it) {
        AppCompatEditText codeInput;
        rf1.f(this$0, "this$0");
        FragmentRedemptionBinding binding = this$0.getBinding();
        if (!(binding == null || (codeInput = binding.etRedemptionCode) == null)) {
            // Clearing the field fires RedemptionCodeWatcher, which removes any shown checkout
            // before a new scan.
            codeInput.setText("");
        }
        e21 barcodeScanner = g21.a(it.getContext(), new f21.a().b(256).a());
        rf1.e(barcodeScanner, "getClient(it.context, options)");
        // Scan results are delivered to onBarcodeScanned.
        barcodeScanner.b().f(barcode -> onBarcodeScanned(this$0, barcode));
    }

    public static final void onBarcodeScanned(RedemptionFragment this$0, gg barcode) {
        String code;
        rf1.f(this$0, "this$0");
        String rawValue = barcode.a();
        if (rawValue != null) {
            // The code is derived from the raw value by ls3.u0 with the "/" separator and then
            // ev.R; a null at any step leaves both the field and the button untouched.
            List parts = ls3.u0(rawValue, new String[]{"/"}, false, 0, 6, null);
            if (parts != null) {
                code = (String) ev.R(parts);
            } else {
                code = null;
            }
        } else {
            code = null;
        }
        if (code != null) {
            FragmentRedemptionBinding binding = this$0.getBinding();
            if (binding != null) {
                TextInputEditText etRedemptionCode = binding.etRedemptionCode;
                if (etRedemptionCode != null) {
                    // Setting the text runs RedemptionCodeWatcher, which clears the active
                    // checkout and puts the confirm button in validate mode; the cursor then moves
                    // to the end of the text.
                    etRedemptionCode.setText(code);
                    CharSequence text = etRedemptionCode.getText();
                    etRedemptionCode.setSelection(text != null ? text.length() : 0);
                }
            }
            FragmentRedemptionBinding binding2 = this$0.getBinding();
            if (binding2 != null) {
                View confirmButton = binding2.btnConfirm;
                if (confirmButton != null) {
                    // Because of that reset, this click runs validateCode on the scanned code, the
                    // same as a manual tap.
                    confirmButton.performClick();
                }
            }
        }
    }

    public static final boolean onEditorAction(FragmentRedemptionBinding $this_apply, TextView textView, int actionId, KeyEvent event) {
        rf1.f($this_apply, "$this_apply");
        boolean handled = false;
        // 2: the keyboard's "go" action
        if (actionId == 2) {
            $this_apply.btnConfirm.performClick();
            handled = true;
        }
        // Returning true consumes the go action; any other action is left to the default handling.
        return handled;
    }

    public final void listenForScanResults() {
        // Reading the args here throws if the fragment has no arguments bundle;
        // ProviderResultListener gets the provider and code from them.
        NullSafe.letBoth(getArgsViewModel().getProvider(), getArgsViewModel().getCode(), new ProviderResultListener());
    }

    @Override
    public void clearViewCache() {
        this.viewCache.clear();
    }

    @Override
    public RedemptionViewModel getViewModel() {
        return (RedemptionViewModel) this.redemptionViewModel.getValue();
    }

    @Override
    public SwipeRefreshLayout getSwipeRefreshLayout() {
        FragmentRedemptionBinding binding = getBinding();
        if (binding != null) {
            return binding.swipeRefreshLayout;
        }
        return null;
    }

    public final void observeCards() {
        // Every validation result from RedemptionViewModel goes to onCardValidated.
        getViewModel().getValidatedGiftCard().i(getViewLifecycleOwner(), card -> onCardValidated(this, card));
    }

    public static final void onCardValidated(RedemptionFragment this$0, ValidatedGiftCard it) {
        rf1.f(this$0, "this$0");
        // A null result is an error only for G2G; with PARKINGVOUCHER or no type set, the voucher
        // checkout is shown together with the transaction cost line.
        if (it == null) {
            if (this$0.redemptionType == RedemptionMethod.G2G) {
                String string = this$0.getString(R.string.gift_to_give_invalid_used_error_title);
                rf1.e(string, "getString(R.string.gift_…invalid_used_error_title)");
                this$0.onError(string);
                return;
            }
            this$0.showCheckoutFragment(this$0.parkingVoucherFragment);
            this$0.activeCheckoutFragment = this$0.parkingVoucherFragment;
            FragmentRedemptionBinding binding = this$0.getBinding();
            if (binding != null) {
                TextView txtTransactionCost = binding.txtTransactionCost;
                if (txtTransactionCost != null) {
                    ViewExtensions.showDefault(txtTransactionCost, null, 1, null);
                }
            }
        } else if (it.getExpiryDate().compareTo(new Date()) < 0) {
            String string2 = this$0.getString(R.string.gift_to_give_expired_error_description);
            rf1.e(string2, "getString(R.string.gift_…xpired_error_description)");
            this$0.onError(string2);
        } else {
            // The validated card is handed to the gift-card checkout before that child is added.
            this$0.giftCardFragment.setGiftCard(it);
            this$0.showCheckoutFragment(this$0.giftCardFragment);
            this$0.activeCheckoutFragment = this$0.giftCardFragment;
        }
    }

    @Override
    public void onError(String errorMessage) {
        rf1.f(errorMessage, "errorMessage");
        // ks3.s chooses between showing the message under the code field and clearing the field's
        // error.
        if (!ks3.s(errorMessage)) {
            showInputError(errorMessage);
        } else {
            clearInputError();
        }
    }

    @Override
    public void onSessionCreated(Session<?> session) {
        rf1.f(session, "session");
        dx0.a(this).T();
        // Gift-card sessions select the history tab and refresh history; every other session type
        // selects the current tab and refreshes the current view.
        if (rf1.a(session.type, "giftcard")) {
            getCheckoutViewModel().getSelectedTab().m(R.id.history_tab);
            getCheckoutViewModel().refreshHistory();
            return;
        }
        getCheckoutViewModel().getSelectedTab().m(R.id.current_tab);
        CheckoutViewModel.refreshCurrentDefault(getCheckoutViewModel(), false, 1, null);
    }

    @Override
    public void onValidityChanged() {
        // Once a checkout is active, only this callback puts the button into submit mode, because
        // every edit removes the checkout first.
        updateConfirmButton();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    public final void removeCheckoutFragments() {
        Iterable<Fragment> fragments = getChildFragmentManager().getFragments();
        rf1.e(fragments, "childFragmentManager.fragments");
        // Matches are gathered first and removed in a second pass, so no transaction starts while
        // the manager's list is being walked; other children are left alone.
        List<Fragment> checkoutFragments = new ArrayList<>();
        for (Fragment fragment : fragments) {
            boolean isCheckout = true;
            if (!rf1.a(fragment, this.parkingVoucherFragment) && !rf1.a(fragment, this.giftCardFragment)) {
                isCheckout = false;
            }
            if (isCheckout) {
                checkoutFragments.add(fragment);
            }
        }
        for (Fragment it : checkoutFragments) {
            getChildFragmentManager().p().r(it).j();
        }
        // Clearing the active checkout is what sends the next updateConfirmButton into validate
        // mode.
        this.activeCheckoutFragment = null;
        FragmentRedemptionBinding binding = getBinding();
        if (binding != null) {
            TextView txtTransactionCost = binding.txtTransactionCost;
            if (txtTransactionCost != null) {
                ViewExtensions.hideDefault(txtTransactionCost, null, 1, null);
            }
        }
    }

    public final void submitRedemption() {
        AppCompatEditText it;
        // Any old error is cleared before the checkout runs, so only the checkout's own result can
        // set a new one.
        clearInputError();
        CheckoutFragment<?, ?> checkout = this.activeCheckoutFragment;
        // With no active checkout, for example when the button still has the listener from
        // setupInputs, a click does nothing beyond clearing the error.
        if (checkout != null) {
            FragmentRedemptionBinding binding = getBinding();
            Editable text = null;
            if (!(binding == null || (it = binding.etRedemptionCode) == null)) {
                text = it.getText();
            }
            // The code text as currently typed is handed to the active checkout's submit.
            checkout.submit(String.valueOf(text));
        }
    }

    /**
     * Example: an active checkout whose isValid() is false with "ABC" typed gives a disabled
     * button wired to submit, while no checkout with "ABC" typed gives an enabled button wired to
     * validateCode.
     */
    public final void updateConfirmButton() {
        FragmentRedemptionBinding binding = getBinding();
        if (binding != null) {
            CheckoutFragment<?, ?> checkout = this.activeCheckoutFragment;
            p64 unit = null;
            if (checkout != null) {
                View confirmButton = binding.btnConfirm;
                boolean enabled = false;
                if (checkout.isValid()) {
                    Editable text = binding.etRedemptionCode.getText();
                    if (text != null && !ks3.s(text)) {
                        enabled = true;
                    }
                }
                confirmButton.setEnabled(enabled);
                // The click listener is replaced on every call, overriding the one installed by
                // setupInputs.
                binding.btnConfirm.setOnClickListener(it -> onSubmitClicked(this, it));
                unit = p64.a;
            }
            // unit is non-null only when the checkout branch ran, so this block covers just the
            // case of no active checkout.
            if (unit == null) {
                View confirmButton = binding.btnConfirm;
                boolean enabled = false;
                Editable text = binding.etRedemptionCode.getText();
                if (text != null && !ks3.s(text)) {
                    enabled = true;
                }
                confirmButton.setEnabled(enabled);
                binding.btnConfirm.setOnClickListener(it -> onValidateClicked(this, it));
            }
        }
    }

    public static final void onSubmitClicked(RedemptionFragment this$0, View it) {
        rf1.f(this$0, "this$0");
        this$0.submitRedemption();
    }

    public static final void onValidateClicked(RedemptionFragment this$0, View it) {
        rf1.f(this$0, "this$0");
        this$0.validateCode();
    }

    public final void showCheckoutFragment(Fragment fragment) {
        // A fragment that is not a CheckoutFragment leaves no active checkout; onCardValidated
        // then sets the field again itself.
        this.activeCheckoutFragment = fragment instanceof CheckoutFragment ? (CheckoutFragment<?, ?>) fragment : null;
        // The child is placed in checkout_fragment_container, and the keyboard is hidden after the
        // transaction is started.
        getChildFragmentManager().p().b(R.id.checkout_fragment_container, fragment).j();
        FragmentRedemptionBinding binding = getBinding();
        if (binding != null) {
            TextInputEditText etRedemptionCode = binding.etRedemptionCode;
            if (etRedemptionCode != null) {
                KeyboardUtils.hideKeyboard(getContext(), etRedemptionCode);
            }
        }
    }

    public final void setupEditorAction() {
        FragmentRedemptionBinding binding = getBinding();
        if (binding != null) {
            binding.etRedemptionCode.setOnEditorActionListener((textView, actionId, event) -> onEditorAction(binding, textView, actionId, event));
        }
    }

    public final void showInputError(String errorMessage) {
        TextInputLayout textInputLayout;
        FragmentRedemptionBinding binding = getBinding();
        if (binding != null) {
            // Errors appear on the TextInputLayout that wraps the code field; without a binding,
            // nothing is shown.
            textInputLayout = binding.tilRedemptionCode;
        } else {
            textInputLayout = null;
        }
        if (textInputLayout != null) {
            textInputLayout.setError(errorMessage);
        }
    }

    public final void clearInputError() {
        TextInputLayout textInputLayout;
        FragmentRedemptionBinding binding = getBinding();
        if (binding != null) {
            textInputLayout = binding.tilRedemptionCode;
        } else {
            textInputLayout = null;
        }
        if (textInputLayout != null) {
            // A null error removes the message; RedemptionCodeWatcher calls this on every edit.
            textInputLayout.setError(null);
        }
    }

    public final void setupInputs(Context context) {
        FragmentRedemptionBinding binding = getBinding();
        if (binding != null) {
            TextView codeInput = binding.etRedemptionCode;
            rf1.e(codeInput, "etRedemptionCode");
            // The watcher resets the error, the checkout and the button state on each edit.
            codeInput.addTextChangedListener(new RedemptionCodeWatcher(this));
            TextView txtTransactionCost = binding.txtTransactionCost;
            sr3 stringCompanion = sr3.a;
            String string = context.getString(R.string.parking_revamp_transaction_cost);
            rf1.e(string, "context.getString(R.stri…_revamp_transaction_cost)");
            // The transaction cost from AppConfig is read as a Number, truncated to int, formatted
            // by PriceFormatter and put into the single placeholder of the resource string.
            String format = String.format(string, Arrays.copyOf(new Object[]{PriceFormatter.formatDefault(PriceFormatter.INSTANCE, ((Number) AppConfig.INSTANCE.getTransactionCost().getValue()).intValue(), null, 2, null)}, 1));
            rf1.e(format, "format(format, *args)");
            txtTransactionCost.setText(format);
            // This first listener submits; the first updateConfirmButton call swaps it for the
            // validate or submit listener.
            binding.btnConfirm.setOnClickListener(it -> onConfirmClicked(this, it));
        }
    }

    public static final void onConfirmClicked(RedemptionFragment this$0, View it) {
        rf1.f(this$0, "this$0");
        this$0.submitRedemption();
    }

    public final void validateCode() {
        FragmentRedemptionBinding binding = getBinding();
        if (binding != null) {
            // The field's current text goes to RedemptionViewModel, and the outcome comes back
            // through observeCards to onCardValidated.
            getViewModel().validateCode(String.valueOf(binding.etRedemptionCode.getText()));
        }
    }

    @Override
    public void setLoading(boolean show) {
        super.setLoading(show);
        FragmentRedemptionBinding binding = getBinding();
        View view = null;
        if (binding != null) {
            View it = binding.btnConfirm;
            view = it;
        }
        if (view != null) {
            // The confirm button is disabled while loading; when loading ends it is enabled
            // whatever the code or checkout validity, until updateConfirmButton next runs.
            view.setEnabled(!show);
        }
    }

    @Override
    public void onDestroy() {
        Window window;
        Activity it = getActivity();
        // Reverts the input mode set in onViewCreated, here in onDestroy and not in onDestroyView.
        if (!(it == null || (window = it.getWindow()) == null)) {
            // 48: leave the window as it is when the soft keyboard shows
            window.setSoftInputMode(48);
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        FragmentRedemptionBinding binding = getBinding();
        if (binding != null) {
            TextInputEditText etRedemptionCode = binding.etRedemptionCode;
            if (etRedemptionCode != null) {
                // The keyboard is hidden before the fragment leaves the foreground.
                KeyboardUtils.hideKeyboard(getContext(), etRedemptionCode);
            }
        }
        super.onPause();
    }

    /**
     * Receives the provider and code from the navigation arguments, sets the redemption method,
     * fills the field and starts validation.
     */
    final class ProviderResultListener extends im1 implements yy0 {
        public ProviderResultListener() {
            super(2);
        }

        public final void invoke(String provider, String code) {
            rf1.f(provider, "provider");
            rf1.f(code, "code");
            // A provider string that matches no method sets redemptionType to null, which
            // onCardValidated treats like a voucher.
            RedemptionFragment.setRedemptionType(RedemptionFragment.this, RedemptionMethod.Companion.fromCode(provider));
            FragmentRedemptionBinding binding = RedemptionFragment.getBindingOf(RedemptionFragment.this);
            if (binding != null) {
                TextView codeInput = binding.etRedemptionCode;
                if (codeInput != null) {
                    // setText fires RedemptionCodeWatcher before validation starts, so any earlier
                    // checkout is removed first.
                    codeInput.setText(code);
                }
            }
            RedemptionFragment.validateFromScanner(RedemptionFragment.this);
        }

        /**
         * The generic two-argument entry casts both values to String, delegates, and returns
         * p64.a.
         */
        @Override
        public Object invoke(Object obj, Object obj2) {
            invoke((String) obj, (String) obj2);
            return p64.a;
        }
    }

    public static final class RedemptionCodeWatcher implements TextWatcher {
        final RedemptionFragment fragment;

        RedemptionCodeWatcher(RedemptionFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onTextChanged(CharSequence text, int start, int before, int count) {
            // Order matters: removing the checkouts clears activeCheckoutFragment, so the button
            // refresh that follows always selects validate mode. Example: editing "ABC1" to
            // "ABC12" after a voucher was shown removes the voucher, and the next confirm tap
            // validates "ABC12".
            RedemptionFragment.clearErrorOnTextChange(this.fragment);
            RedemptionFragment.refreshCheckoutFragments(this.fragment);
            RedemptionFragment.refreshConfirmButton(this.fragment);
        }

        @Override
        public void beforeTextChanged(CharSequence text, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    }

    /**
     * Each constant carries the provider string that fromCode matches against the navigation
     * arguments.
     */
    public enum RedemptionMethod {
        G2G("g2g"),
        PARKINGVOUCHER("voucher");

        public static final Companion Companion = new Companion((o90) null);

        public final String code;

        private RedemptionMethod(String code) {
            this.code = code;
        }

        public final String getCode() {
            return this.code;
        }

        public static final class Companion {
            public Companion() {
            }

            public Companion(o90 marker) {
                this();
            }

            /**
             * Exact matches on "g2g" or "voucher" map to G2G or PARKINGVOUCHER; any other string
             * gives null.
             */
            public final RedemptionMethod fromCode(String code) {
                if (rf1.a(code, RedemptionMethod.G2G.getCode())) {
                    return RedemptionMethod.G2G;
                }
                if (rf1.a(code, RedemptionMethod.PARKINGVOUCHER.getCode())) {
                    return RedemptionMethod.PARKINGVOUCHER;
                }
                return null;
            }
        }
    }
}
