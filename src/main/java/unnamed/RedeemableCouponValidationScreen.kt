/*
 * A Compose screen for checking a coupon code and then redeeming it, with all state held in
 * RedeemableCouponValidationScreenViewModel. The screen collects the view model's uiStateFlow and
 * customer list, and sends user actions back as CouponValidationEvent values through handleEvents.
 * Typed text is the one exception and goes straight to couponCodeHandler. A code is entered by
 * typing or by scanning a QR code. Once the view model sets selectedCoupon, the details card and
 * the redeem button in the bottom bar become usable. Each coupon type the view model emits on
 * couponTypeFlow is passed to onCouponRedeemed.
 */
package unnamed

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.landeto.mf4411.domain.LicensePlate
import com.landeto.mf4411.features.coupon.CouponType
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.codescanner.GmsBarcodeScannerOptions
import com.google.mlkit.vision.codescanner.GmsBarcodeScanning
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.collectLatest
import marlon.mobilefor_4411.R

@Composable
fun RedeemableCouponValidationScreen(
    viewModel: RedeemableCouponValidationScreenViewModel,
    onCouponRedeemed: (CouponType) -> Unit,
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so no UI
    // state arrives while the screen is in the background.
    val uiState by viewModel.uiStateFlow.collectAsStateWithLifecycle()
    val customerList by viewModel.customers.collectAsStateWithLifecycle()

    // The lambda is handed to OnLifecycleEvent with ON_CREATE and is not called from this body, so
    // recomposition alone never reloads customers.
    OnLifecycleEvent(Lifecycle.Event.ON_CREATE) {
        viewModel.refreshCustomers()
    }

    // Keyed on Unit, so collection starts once and lasts as long as this screen stays in
    // composition. Every emitted coupon type is passed to onCouponRedeemed.
    LaunchedEffect(Unit) {
        // onCouponRedeemed is a plain, non-suspending callback, so each value is handled at once
        // and collectLatest has nothing to cancel.
        viewModel.couponTypeFlow.collectLatest {
            onCouponRedeemed(it)
        }
    }

    // The picker dialog is composed only while the view model asks for it. Dismissing it and
    // picking no customer both close it.
    if (uiState.customerSelection.showDialog) {
        // Keyed on the list instance, so a new immutable copy is built only when the view model
        // emits a different list, and plain recompositions reuse the old one.
        val customers by remember(customerList) { mutableStateOf(customerList.toImmutableList()) }
        CustomerPickerDialog(
            selectedCustomer = uiState.customerSelection.selectedCustomer,
            customers = customers,
            onCustomerSelected = { customer ->
                viewModel.handleEvents(
                    if (customer != null) {
                        // The picker reports a null customer when nothing was picked, and that
                        // case is mapped to the same event as a dismiss.
                        CouponValidationEvent.CustomerSelected(customer)
                    } else {
                        CouponValidationEvent.DismissCustomerDialog
                    }
                )
            },
            onDismiss = { viewModel.handleEvents(CouponValidationEvent.DismissCustomerDialog) }
        )
    }

    // The redeem button needs a selected coupon and no pending load, so it stays disabled while
    // isLoading is true even after validation succeeded.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        bottomBar = {
            ActivateCodeContent(
                isEnabled = uiState.selectedCoupon != null && !uiState.isLoading,
                summary = uiState.selectedCoupon,
                onEvent = viewModel::handleEvents,
            )
        },
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .background(colorResource(R.color.inactive_white))
                .padding(paddingValues)
                .padding(horizontal = 8.dp, vertical = 16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            CouponCodeInputSection(
                couponInput = viewModel.couponCodeHandler,
                uiState = uiState,
                onEvent = viewModel::handleEvents,
            )
            // The details card stays hidden until the view model sets selectedCoupon, which is the
            // same condition that enables the redeem button.
            AnimatedVisibility(
                visible = uiState.selectedCoupon != null,
                enter = fadeIn(),
                exit = fadeOut(),
            ) {
                CouponDetailsSection(
                    uiState = uiState,
                    onEvent = viewModel::handleEvents,
                )
            }
        }
    }
}

/**
 * Bottom bar that shows the transaction cost above the redeem button; a null summary hides the
 * cost and only the button remains.
 */
@Composable
private fun ActivateCodeContent(
    isEnabled: Boolean,
    summary: CouponInfo?,
    onEvent: (CouponValidationEvent) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(R.color.white))
            .padding(horizontal = 24.dp, vertical = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        AnimatedTransactionCost(
            isVisible = summary?.currencyLabel != null,
            transactionCost = summary?.currencyLabel ?: ""
        )
        AppButton(
            modifier = Modifier.fillMaxWidth(),
            type = ButtonType.Primary,
            enabled = isEnabled,
            onClick = { onEvent(CouponValidationEvent.RedeemClicked) },
            text = stringResource(R.string.voucher_screen_action_activate_code),
        )
    }
}

/**
 * Expands vertically to show the cost line and shrinks away when isVisible turns false.
 */
@Composable
private fun AnimatedTransactionCost(
    isVisible: Boolean,
    transactionCost: String,
) {
    AnimatedVisibility(
        visible = isVisible,
        enter = expandVertically(),
        exit = shrinkVertically(),
    ) {
        Text(
            text = stringResource(R.string.parking_revamp_transaction_cost, transactionCost),
            modifier = Modifier.padding(bottom = 4.dp),
            color = TextColors.secondary,
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}

/**
 * Card for entering a code by keyboard or QR scan, plus the validate button.
 */
@Composable
private fun CouponCodeInputSection(
    couponInput: RedeemableCouponInputState,
    uiState: RedeemableCouponValidationViewState,
    onEvent: (CouponValidationEvent) -> Unit,
) {
    val context = LocalContext.current
    // Despite its name, this holds an ML Kit barcode scanner client limited to QR codes,
    // remembered without keys, so one client is reused for as long as this section stays composed.
    val textFieldState = remember {
        GmsBarcodeScanning.getClient(
            context,
            GmsBarcodeScannerOptions.Builder()
                .setBarcodeFormats(Barcode.FORMAT_QR_CODE)
                .build()
        )
    }
    Mf4411Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 24.dp),
        title = stringResource(R.string.voucher_input_label),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Edits go straight to couponInput.updateCoupon instead of through onEvent, and the
            // field is locked while a request is loading.
            TextInputField(
                modifier = Modifier.weight(1f),
                value = couponInput.coupon,
                onValueChange = couponInput::updateCoupon,
                enabled = !uiState.isLoading,
                isError = uiState.validationFlags.couponCodeHasError,
                maxLines = 1,
            )
            IconTextButton(
                icon = ImageVector.vectorResource(R.drawable.ic_barcode_scanner),
                onClick = {
                    // The coupon code is the last path segment of the scanned value
                    val handleResultLambda = handleResultLambda@{ result: Barcode ->
                        val code = result
                            .rawValue
                            ?.split("/")
                            ?.lastOrNull() ?: return@handleResultLambda
                        // For example, a raw value of "a/b/XYZ9" sends "XYZ9", a value with no
                        // slash is sent whole, and a null raw value sends nothing.
                        onEvent(CouponValidationEvent.Barcode(code))
                    }
                    textFieldState.startScan().addOnSuccessListener(handleResultLambda)
                }
            )
        }
        Spacer(modifier = Modifier.height(12.dp))
        // Validation is requested through ValidateClicked; the view model decides via
        // showValidateButton whether the button can be pressed.
        AppButton(
            modifier = Modifier.fillMaxWidth(),
            type = ButtonType.Primary,
            enabled = uiState.showValidateButton && !uiState.isLoading,
            onClick = { onEvent(CouponValidationEvent.ValidateClicked) },
            text = stringResource(R.string.voucher_screen_action_validate_code),
        )
    }
}


/**
 * Details card for a validated coupon: a plate picker for vouchers and a payment method picker for
 * every coupon type.
 */
@Composable
private fun CouponDetailsSection(
    uiState: RedeemableCouponValidationViewState,
    onEvent: (CouponValidationEvent) -> Unit,
) {
    // Both remembered values are rebuilt whenever a different selectedCoupon arrives, so they
    // always describe the current coupon.
    val voucherAssigned: MutableState<Boolean> =
        remember(uiState.selectedCoupon) { mutableStateOf(uiState.selectedCoupon?.type == CouponType.VOUCHER) }
    val couponValue: MutableState<String?> =
        remember(uiState.selectedCoupon) { mutableStateOf(uiState.selectedCoupon?.balanceLabel) }
    // A balance label such as "5.00" selects the value title; a null or empty label selects the
    // check-your-info title.
    val couponValueLabel = if (!couponValue.value.isNullOrEmpty()) {
        stringResource(R.string.gift_to_give_value_label, couponValue.value ?: "")
    } else {
        stringResource(R.string.voucher_check_your_info_label)
    }

    // The launcher delivers a nullable plate; null (no plate picked) sends no event.
    val selectLicensePlate = rememberLauncherForActivityResult(
        contract = PickLicensePlateContract(),
        onResult = { plate: LicensePlate? ->
            Log2.e("License Plate received: $plate")
            plate?.run {
                // A missing country code is turned into an empty string, because the plate view
                // state is built with a non-null country code here.
                onEvent(
                    CouponValidationEvent.PlateSelected(
                        plate = LicensePlateSelectorViewState(
                            number,
                            countryCode ?: "",
                            name,
                        )
                    )
                )
            }

        }
    )

    Mf4411Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 24.dp),
        title = couponValueLabel,
    ) {
        // takeIf keeps the block only when voucherAssigned is true, so the plate picker and its
        // spacer appear only for VOUCHER coupons.
        voucherAssigned.value.takeIf { it }?.let {
            LicensePlateSelector(
                licensePlate = uiState.licensePlateSelection.selectedPlate,
                isError = uiState.validationFlags.licensePlateHasError,
                onClick = {
                    // The vehicle list in pick mode (1) returns the picked plate.
                    selectLicensePlate.launch(1)
                }
            )
            Spacer(modifier = Modifier.height(16.dp))
        }

        // Pressing this only asks the view model to open the customer dialog; the chosen customer
        // comes back through CustomerPickerDialog above.
        PaymentMethodButton(
            customer = uiState.customerSelection.selectedCustomer,
            isError = uiState.validationFlags.customerHasError,
            onClick = { onEvent(CouponValidationEvent.ShowCustomerDialog) }
        )
    }
}
