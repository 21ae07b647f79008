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
import com.landeto.mf4411.features.licenseplates.LicensePlateSelectionMode
import com.landeto.mf4411.features.licenseplates.LicensePlatesPickerActivity
import com.landeto.mf4411.features.licenseplates.navigation.LicensePlatesNavigationInput
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.codescanner.GmsBarcodeScannerOptions
import com.google.mlkit.vision.codescanner.GmsBarcodeScanning
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.collectLatest
import marlon.mobilefor_4411.R

@Composable
fun RedeemableCouponValidationScreen(
    viewModel: RedeemableCouponValidationViewModel,
    onCouponRedeemed: (CouponType?) -> Unit,
) {
    val uiState by viewModel.uiStateFlow.collectAsStateWithLifecycle()
    val customerList by viewModel.customers.collectAsStateWithLifecycle()

    // Customers are reloaded when the screen's lifecycle reaches ON_CREATE, so a recreated screen
    // refetches them.
    OnLifecycleEvent(Lifecycle.Event.ON_CREATE) {
        viewModel.refreshCustomers()
    }

    // Keyed on Unit, so collection starts once and lasts as long as this screen stays in
    // composition. Every emitted coupon type, null included, is passed to onCouponRedeemed.
    LaunchedEffect(Unit) {
        viewModel.couponTypeFlow.collectLatest {
            onCouponRedeemed(it)
        }
    }

    // The picker dialog is composed only while both customer-state flags hold. Dismissing it and
    // picking no customer both send Clear.
    if (uiState.customerState.isLoaded && uiState.customerState.isEmpty) {
        // Keyed on the collected list, so the immutable copy is rebuilt only when a new list
        // instance arrives, not on every recomposition.
        val customers by remember(customerList) { mutableStateOf(customerList.toImmutableList()) }
        CustomerPickerDialog(
            selectedCustomer = uiState.customerState.selected,
            customers = customers,
            onCustomerSelected = { customer ->
                viewModel.handleEvents(
                    if (customer != null) {
                        RedeemableCouponValidationScreenEvents.CustomerSelected(customer)
                    } else {
                        RedeemableCouponValidationScreenEvents.Clear
                    }
                )
            },
            onDismiss = { viewModel.handleEvents(RedeemableCouponValidationScreenEvents.Clear) }
        )
    }

    Scaffold(
        modifier = Modifier.fillMaxSize(),
        bottomBar = {
            ActivateCodeContent(
                isEnabled = uiState.isActivateEnabled && !uiState.isLoading,
                summary = uiState.couponSummary,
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
                couponInput = viewModel.couponCodeInput,
                uiState = uiState,
                onEvent = viewModel::handleEvents,
            )
            // Details appear only after validation has produced a summary.
            AnimatedVisibility(
                visible = uiState.couponSummary != null,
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

@Composable
private fun ActivateCodeContent(
    isEnabled: Boolean,
    summary: CouponSummary?,
    onEvent: (RedeemableCouponValidationScreenEvents) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(R.color.white))
            .padding(horizontal = 24.dp, vertical = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The cost line is shown only when the summary has a code. The empty fallback exists only
        // to satisfy the String parameter.
        AnimatedTransactionCost(
            isVisible = summary?.code != null,
            transactionCost = summary?.code ?: ""
        )
        Mf4411Button(
            modifier = Modifier.fillMaxWidth(),
            style = ButtonStyle.Primary,
            enabled = isEnabled,
            onClick = { onEvent(RedeemableCouponValidationScreenEvents.ActivateClicked) },
            text = stringResource(R.string.voucher_screen_action_activate_code),
        )
    }
}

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
            color = Mf4411Colors.Grey.medium,
            style = Mf4411Theme.typography.body,
        )
    }
}

@Composable
private fun CouponCodeInputSection(
    couponInput: CouponInputState,
    uiState: RedeemableCouponValidationUiState,
    onEvent: (RedeemableCouponValidationScreenEvents) -> Unit,
) {
    val context = LocalContext.current
    // Remembered so the scanner client is built once per composition instead of on every
    // recomposition. It only accepts QR codes.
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
            // Input is locked during loading so the code cannot change while it is being checked.
            TextInputField(
                modifier = Modifier.weight(1f),
                value = couponInput.coupon,
                onValueChange = couponInput::updateCoupon,
                enabled = !uiState.isLoading,
                isError = uiState.errors.coupon,
                maxLines = 1,
            )
            // Only a successful scan is handled, so a cancelled or failed scan leaves the input
            // unchanged.
            IconTextButton(
                icon = ImageVector.vectorResource(R.drawable.ic_barcode_scanner),
                onClick = {
                    // The coupon code is the last path segment of the scanned value
                    val handleResultLambda = handleResultLambda@{ result: Barcode ->
                        val code = result
                            .rawValue
                            ?.split("/")
                            ?.lastOrNull() ?: return@handleResultLambda
                        // Example: a raw value of "abc/def/XYZ123" sends "XYZ123", and a value
                        // with no slash is sent whole. A trailing slash leaves an empty last
                        // segment, and that empty code is still sent. A null raw value sends
                        // nothing.
                        onEvent(RedeemableCouponValidationScreenEvents.CouponScanned(code))
                    }
                    textFieldState.startScan().addOnSuccessListener(handleResultLambda)
                }
            )
        }
        Spacer(modifier = Modifier.height(12.dp))
        // Validation is blocked while loading so a second request cannot start before the first
        // one ends.
        Mf4411Button(
            modifier = Modifier.fillMaxWidth(),
            style = ButtonStyle.Primary,
            enabled = uiState.isValidateEnabled && !uiState.isLoading,
            onClick = { onEvent(RedeemableCouponValidationScreenEvents.ValidateClicked) },
            text = stringResource(R.string.voucher_screen_action_validate_code),
        )
    }
}


@Composable
private fun CouponDetailsSection(
    uiState: RedeemableCouponValidationUiState,
    onEvent: (RedeemableCouponValidationScreenEvents) -> Unit,
) {
    // Keyed on the summary, so these values reset each time a new summary arrives.
    val voucherAssigned: MutableState<Boolean> =
        remember(uiState.couponSummary) { mutableStateOf(uiState.couponSummary?.type == CouponType.VOUCHER) }
    val couponValue: MutableState<String?> =
        remember(uiState.couponSummary) { mutableStateOf(uiState.couponSummary?.amount) }
    // An empty amount counts as no amount and shows the generic check-your-info title.
    val couponValueLabel = if (!couponValue.value.isNullOrEmpty()) {
        stringResource(R.string.gift_to_give_value_label, couponValue.value ?: "")
    } else {
        stringResource(R.string.voucher_check_your_info_label)
    }

    val launchLicensePlatesScreen = rememberLauncherForActivityResult(
        contract = LicensePlatesPickerActivity.PickerContract(),
        onResult = { pick ->
            Log2.e("License Plate received: $pick")
            pick?.run {
                val number = licensePlate.number
                // A plate without a country code is sent with an empty string. A null pick, when
                // the picker is closed without a result, sends nothing.
                val countryCode = licensePlate.countryCode ?: ""
                onEvent(
                    RedeemableCouponValidationScreenEvents.LicensePlateSelected(
                        licensePlate = LicensePlateSelectorViewState(
                            number,
                            countryCode,
                            name,
                        )
                    )
                )
            }
        },
    )

    val selectLicensePlate = rememberLauncherForActivityResult(
        contract = LicensePlatePickerLauncher(),
        onResult = { plate: LicensePlate? ->
            Log2.e("License Plate received: $plate")
            plate?.run {
                onEvent(
                    RedeemableCouponValidationScreenEvents.LicensePlateSelected(
                        licensePlate = LicensePlateSelectorViewState(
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
        // The license plate selector appears only for VOUCHER coupons. Other coupon types show
        // just the payment method.
        voucherAssigned.value.takeIf { it }?.let {
            LicensePlateSelector(
                licensePlate = uiState.licensePlate.selected,
                isError = uiState.errors.licensePlate,
                onClick = {
                    when (FeatureFlag.TOLLING_LICENSEPLATE_SCREENS_REFACTOR.isEnabled) {
                        // Both picker paths end in the same LicensePlateSelected event, so the
                        // view model cannot tell which screen was used.
                        true -> {
                            val input = LicensePlatesNavigationInput.Overview(
                                uiState.licensePlate.selectionContext,
                                uiState.licensePlate.customerNumber,
                                LicensePlateSelectionMode.PICK,
                                false,
                            )
                            launchLicensePlatesScreen.launch(input)
                        }

                        else -> {
                            selectLicensePlate.launch(1)
                        }
                    }
                }
            )
            Spacer(modifier = Modifier.height(16.dp))
        }

        PaymentMethodButton(
            customer = uiState.customerState.selected,
            isError = uiState.errors.customer,
            onClick = { onEvent(RedeemableCouponValidationScreenEvents.PaymentMethodClicked) }
        )
    }
}
