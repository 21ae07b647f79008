/*
 * Drives a screen where a coupon code is typed or scanned, checked against both the voucher and
 * gift card backends, and then redeemed for a chosen customer. The code text lives in the saved
 * state handle, while everything else lives in one MutableStateFlow that the UI reads through
 * uiStateFlow. An eagerly started combiner watches the text and that state together, and keeps the
 * fetched coupon only while the text still matches it. UI events enter through handleEvents.
 * Validation and redemption run on the IO dispatcher, and a successful redemption emits the coupon
 * type on couponTypeFlow.
 */
package unnamed

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.SavedStateHandleSaveableApi
import androidx.lifecycle.viewmodel.compose.saveable
import androidx.navigation.toRoute
import com.landeto.mf4411.App
import com.landeto.mf4411.core.error.BackendError
import com.landeto.mf4411.features.coupon.CouponType
import com.landeto.mf4411.features.licenseplates.LicensePlatesScreenContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.util.Date
import marlon.mobilefor_4411.R

/**
 * Every coroutine this class launches directly runs on ioDispatcher, while the shared flows
 * collect in viewModelScope's own context.
 */
class RedeemableCouponValidationScreenViewModel(
    private val errorNotificationManager: ErrorNotificationManager,
    private val validateGiftCardInteractor: ValidateGiftCardInteractor,
    private val redeemGiftCardInteractor: RedeemGiftCardInteractor,
    private val validateVoucherInteractor: ValidateVoucherInteractor,
    private val startSessionInteractor: StartSessionInteractor,
    private val currencyProvider: CurrencyProvider,
    private val cacheManager: CacheManager,
    readCustomersFromCacheInteractor: ReadCustomersFromCacheInteractor,
    savedStateHandle: SavedStateHandle,
    private val ioDispatcher: CoroutineDispatcher,
) : ViewModel() {

    /**
     * Fired once per successful redemption; receiveAsFlow hands each sent type to only one
     * collector.
     */
    private val couponTypeChannel = Channel<CouponType>(0)
    val couponTypeFlow = couponTypeChannel.receiveAsFlow()
    /**
     * Used as the currencyLabel of a validated voucher; it is formatted once, at construction,
     * from AppConfig.defaultCent with the euro sign.
     */
    private val currencySymbol = currencyProvider.format(AppConfig.defaultCent.value, "\u20ac")

    /**
     * Typed navigation arguments: code pre-fills the input, and couponType picks which error to
     * show when both validations fail.
     */
    private val screenArgs = savedStateHandle.toRoute<RedeemableCouponValidation>()

    /**
     * Saved through the SavedStateHandle so the typed code survives process recreation; it starts
     * from the route's code or an empty string. Because it is Compose state, its changes reach
     * uiStateCombiner through snapshotFlow.
     */
    @OptIn(SavedStateHandleSaveableApi::class)
    private var couponInput: String by savedStateHandle.saveable { mutableStateOf(screenArgs.code ?: "") }
    /**
     * Lets the input field read and write couponInput without exposing the property; Barcode
     * events also write through it.
     */
    val couponCodeHandler = RedeemableCouponInputState(
        couponInputProvider = { couponInput },
        onUpdateCoupon = { couponInput = it },
    )

    /**
     * Each distinct cache list becomes PaymentMethodState items and is folded into uiState as a
     * side effect. The onEach only runs while something collects customers, starting with the
     * first subscriber and stopping 5 seconds after the last, so uiState, declared further down,
     * is already initialized when it runs.
     */
    val customers: StateFlow<List<PaymentMethodState>> = readCustomersFromCacheInteractor
        .invoke(Unit)
        .distinctUntilChanged()
        .map { list -> list.map { it.toPaymentMethodState() } }
        .onEach { list ->
            val easyCustomerNumber = list.find { it.type == PaymentMethodType.EASY }?.customerNumber.orEmpty()
            uiState.update {
                // A lone customer is preselected, but an existing choice is kept. With list [A]
                // and nothing chosen, A becomes selected; with [A, B] the choice stays null and
                // hasMultipleCustomers turns true.
                val singleCustomer = if (list.size == 1) list.first() else null
                it.copy(
                    customerSelection = it.customerSelection.copy(
                        selectedCustomer = it.customerSelection.selectedCustomer ?: singleCustomer,
                        hasMultipleCustomers = list.size > 1,
                    ),
                    licensePlateSelection = it.licensePlateSelection.copy(inputCustomerNumber = easyCustomerNumber),
                )
            }
        }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    /**
     * Single state for the screen. Event handlers and async results all change it through update,
     * so writers on the IO dispatcher don't overwrite each other's fields.
     */
    private val uiState = MutableStateFlow(
        RedeemableCouponValidationViewState(
            selectedCoupon = null,
            customerSelection = CustomerSelectionViewState(
                selectedCustomer = null,
                hasMultipleCustomers = false,
                showDialog = false,
            ),
            licensePlateSelection = LicensePlateSelectionViewState(
                selectedPlate = null,
                inputScreenContext = LicensePlatesScreenContext.EASY,
                inputCustomerNumber = "",
            ),
            validationFlags = CouponValidationFlags(
                couponCodeHasError = false,
                licensePlateHasError = false,
                customerHasError = false,
            ),
            isLoading = false,
            showValidateButton = false,
            isValidating = false,
        ),
    )

    /**
     * Never read. It exists only to run its lambda, which starts eagerly at construction; that is
     * why it must be declared after uiState and couponInput. Its own update re-triggers combine,
     * but the second pass computes the same values, so the loop ends once uiState stops changing.
     */
    private val uiStateCombiner: StateFlow<Unit> = combine(
        snapshotFlow { couponInput },
        uiState,
    ) { input, state ->
        val isValidating = input.isNotEmpty() && input.equals(state.selectedCoupon?.code, true)
        val showValidateButton = input.isNotEmpty() && !isValidating
        uiState.update {
            it.copy(
                selectedCoupon = if (isValidating) state.selectedCoupon else null,
                validationFlags = if (isValidating) state.validationFlags else CouponValidationFlags(
                    couponCodeHasError = false,
                    licensePlateHasError = false,
                    customerHasError = false,
                ),
                showValidateButton = showValidateButton,
                isValidating = isValidating,
            )
        }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, Unit)

    /**
     * Read-only view handed to the UI; its starting value is uiState's value at construction.
     */
    val uiStateFlow: StateFlow<RedeemableCouponValidationViewState> = uiState
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), uiState.value)

    /**
     * Single entry point for UI events. Most branches only change uiState, while ValidateClicked
     * and RedeemClicked start backend calls.
     */
    fun handleEvents(events: CouponValidationEvent) {
        when (events) {
            is CouponValidationEvent.Barcode -> {
                Log2.e("OnBarCodeScanned: ${events.code}")
                // Writing through the handler changes couponInput, so the combiner clears any
                // selected coupon that the new code no longer matches.
                couponCodeHandler.updateCoupon(events.code)
            }

            CouponValidationEvent.ValidateClicked -> {
                Log2.e("OnValidateClicked")
                // Validates whatever is currently typed, which may be empty.
                validateCouponCode(couponInput)
            }

            CouponValidationEvent.ShowCustomerDialog -> {
                // Refresh the customer cache in the background while the dialog opens.
                refreshCustomers()
                // The dialog flag is set in a coroutine, so it may land after handleEvents has
                // returned.
                viewModelScope.launch(ioDispatcher) {
                    uiState.update {
                        it.copy(customerSelection = it.customerSelection.copy(showDialog = true))
                    }
                }
            }

            is CouponValidationEvent.CustomerSelected -> {
                // Choosing a customer closes the dialog and clears only the customer error,
                // leaving the other flags as they were.
                viewModelScope.launch(ioDispatcher) {
                    uiState.update {
                        it.copy(
                            customerSelection = it.customerSelection.copy(
                                selectedCustomer = events.customer,
                                showDialog = false,
                            ),
                            validationFlags = it.validationFlags.copy(customerHasError = false),
                        )
                    }
                }
            }

            CouponValidationEvent.DismissCustomerDialog -> {
                viewModelScope.launch(ioDispatcher) {
                    uiState.update {
                        it.copy(customerSelection = it.customerSelection.copy(showDialog = false))
                    }
                }
            }

            CouponValidationEvent.RefreshCustomers -> refreshCustomers()

            is CouponValidationEvent.PlateSelected -> {
                // Selecting a plate clears only the plate error.
                viewModelScope.launch(ioDispatcher) {
                    uiState.update {
                        it.copy(
                            licensePlateSelection = it.licensePlateSelection.copy(selectedPlate = events.plate),
                            validationFlags = it.validationFlags.copy(licensePlateHasError = false),
                        )
                    }
                }
            }
            CouponValidationEvent.RedeemClicked -> {
                // The flags are stored before they are checked, so the screen marks every missing
                // field at once; return leaves handleEvents without redeeming.
                val flags = computeValidationFlags()
                uiState.update { it.copy(validationFlags = flags) }
                if (flags.hasErrors) return

                // Values are read after the flags were stored. The customer number is passed on as
                // pin, and each missing selection falls back to an empty string, or to GIFTCARD
                // for the type.
                val state = uiState.value
                val code = state.selectedCoupon?.code.orEmpty()
                val couponType = state.selectedCoupon?.type ?: CouponType.GIFTCARD
                val licensePlate = state.licensePlateSelection.selectedPlate?.licensePlate.orEmpty()
                val country = state.licensePlateSelection.selectedPlate?.country.orEmpty()
                val pin = state.customerSelection.selectedCustomer?.customerNumber.orEmpty()
                redeemCoupon(code, couponType, licensePlate, country, pin)
            }
        }
    }

    /**
     * Runs the backend call for the coupon's kind while isLoading is set. On either outcome, both
     * kinds clear isLoading; after success they emit the type on couponTypeChannel, and on failure
     * they hand the throwable to errorNotificationManager.
     */
    private fun redeemCoupon(
        code: String,
        type: CouponType,
        licensePlate: String,
        country: String,
        pin: String,
    ) {
        Logger.d("[RedeemableCouponValidationScreen] redeemCoupon(code: $code, type: $type, plate: $licensePlate, customer: $pin)")
        viewModelScope.launch(ioDispatcher) {
            uiState.update { it.copy(isLoading = true) }
            when (type) {
                // A gift card is credited to the customer account; plate and country are not used
                // on this path.
                CouponType.GIFTCARD -> redeemGiftCardInteractor.invoke(
                    RedeemGiftCardInteractor.Params(
                        accountNumber = pin,
                        code = code,
                    )
                ).onSuccess {
                    Logger.d("[RedeemableCouponValidationScreen] redeemCoupon success")
                    uiState.update { it.copy(isLoading = false) }
                    couponTypeChannel.trySend(type)
                }.onFailure { throwable ->
                    Logger.d("[RedeemableCouponValidationScreen] redeemCoupon failure: $throwable")
                    uiState.update { it.copy(isLoading = false) }
                    errorNotificationManager.notify(throwable)
                }

                // A voucher starts a parking session for the chosen plate right away: no zone, no
                // end time, not a reservation and not confirmed.
                CouponType.VOUCHER -> startSessionInteractor.invoke(
                    StartSessionInteractor.Params(
                        accountNumber = pin,
                        licensePlate = licensePlate,
                        zoneCode = null,
                        endTime = null,
                        isReservation = false,
                        country = country,
                        voucherCode = code,
                        isConfirmed = false,
                    )
                ).onSuccess {
                    Logger.d("[RedeemableCouponValidationScreen] redeemCoupon success")
                    // Analytics records the outcome under parking_session_requested, with success
                    // or other_failure as the result; gift card redemption logs nothing.
                    Analytics.log(App.instance.applicationContext, "parking_session_requested", Analytics.bundle().apply {
                        putString("result", "success")
                    })
                    uiState.update { it.copy(isLoading = false) }
                    couponTypeChannel.trySend(type)
                }.onFailure { throwable ->
                    Logger.d("[RedeemableCouponValidationScreen] redeemCoupon failure: $throwable")
                    Analytics.log(App.instance.applicationContext, "parking_session_requested", Analytics.bundle().apply {
                        putString("result", "other_failure")
                    })
                    uiState.update { it.copy(isLoading = false) }
                    errorNotificationManager.notify(throwable)
                }
            }
        }
    }

    /**
     * Fire-and-forget load of the customers cache entry without forcing; its result is not read
     * here.
     */
    fun refreshCustomers() {
        viewModelScope.launch(ioDispatcher) {
            cacheManager.load(CacheManager.Key.CUSTOMERS, force = false)
        }
    }

    /**
     * The code is checked as a voucher and then as a gift card, always both, because the input
     * doesn't say which kind it is.
     */
    private fun validateCouponCode(code: String) {
        Logger.d("validateCouponCode($code)")
        viewModelScope.launch(ioDispatcher) {
            uiState.update { it.copy(isLoading = true) }
            val voucherResult = validateVoucherInteractor.invoke(code)
            val giftCardResult = validateGiftCardInteractor.invoke(code)
            // isLoading is cleared before the results are handled, so the error and expired paths
            // don't leave the spinner on.
            uiState.update { it.copy(isLoading = false) }

            when {
                voucherResult.isFailure && giftCardResult.isFailure -> {
                    Logger.e("[RedeemableCouponValidationScreen] Validating voucher failed: ${voucherResult.exceptionOrNull()}")
                    Logger.e("[RedeemableCouponValidationScreen] Validating giftcard failed: ${giftCardResult.exceptionOrNull()}")
                    // With both checks failing, the route's couponType decides which backend's
                    // error is shown. A null type, or a failure without an exception, falls back
                    // to a generic 400 error.
                    val error = when (screenArgs.couponType) {
                        CouponType.VOUCHER -> voucherResult.exceptionOrNull()
                        CouponType.GIFTCARD -> giftCardResult.exceptionOrNull()
                        null -> BackendError(400, message = "No coupon type selected.")
                    } ?: BackendError(400, message = "No coupon type selected.")
                    errorNotificationManager.notify(error)
                }

                else -> {
                    // The voucher wins: if it validated, the gift card result is ignored even when
                    // that one succeeded too. The stored code is the one the backend returns, and
                    // the combiner keeps it only while it matches the input, ignoring case.
                    val voucherInfo = voucherResult.getOrNull()

                    voucherInfo?.let {
                        Log2.e("Voucher Result: $it")
                        uiState.update {
                            it.copy(
                                selectedCoupon = CouponInfo(
                                    code = voucherInfo.code,
                                    type = CouponType.VOUCHER,
                                    currencyLabel = currencySymbol,
                                    balanceLabel = null,
                                ),
                            )
                        }
                    } ?: giftCardResult.getOrNull()?.let { giftCardInfo ->
                        // An expired card is refused with the app's own message, as the older
                        // redemption screen did.
                        if (giftCardInfo.expiryDate.before(Date())) {
                            // Expiry is compared against the device clock at this moment. An
                            // expired card is never selected, so the validate button stays
                            // visible; return@let skips only the gift card selection.
                            errorNotificationManager.notify(BackendError(400,
                                message = App.instance.getString(R.string.gift_to_give_expired_error_description)))
                            return@let
                        }
                        Log2.e("GiftCard Result: $giftCardInfo")
                        // A gift card shows its formatted balance and no currency label, the
                        // reverse of a voucher.
                        uiState.update {
                            it.copy(
                                selectedCoupon = CouponInfo(
                                    code = giftCardInfo.code,
                                    type = CouponType.GIFTCARD,
                                    currencyLabel = null,
                                    balanceLabel = currencyProvider.format(giftCardInfo.amount, "\u20ac"),
                                ),
                            )
                        }
                    }
                }
            }
        }
    }

    companion object

    /**
     * Checks the current selection before redemption: a coupon code is required, a plate only for
     * vouchers, and a customer always. For example, a selected gift card with no plate and a
     * chosen customer yields all three flags false.
     */
    private fun computeValidationFlags(): CouponValidationFlags {
        val coupon = uiState.value.selectedCoupon
        val plate = uiState.value.licensePlateSelection.selectedPlate
        val customer = uiState.value.customerSelection.selectedCustomer

        val isCouponEmpty = coupon?.code.isNullOrEmpty()
        val needsPlate = coupon?.type == CouponType.VOUCHER && plate == null
        val needsCustomer = customer == null

        return CouponValidationFlags(
            couponCodeHasError = isCouponEmpty,
            licensePlateHasError = needsPlate,
            customerHasError = needsCustomer,
        )
    }
}
