/*
 * Defines the state and events of the coupon validation screen. It covers customers turned into
 * PaymentMethodState, the validated coupon, the error flags for each field, and the events the UI
 * sends back to its view model.
 */
package unnamed

import com.landeto.mf4411.features.coupon.CouponType

enum class PaymentMethodType { EASY, PRO, UNKNOWN }

/** A customer the coupon can be redeemed to, with its payment method. */
data class PaymentMethodState(
    val customerNumber: String,
    val type: PaymentMethodType,
    val paymentMethod: PaymentMethod,
)

/**
 * Maps each CustomerType one to one onto PaymentMethodType and copies the customer number and
 * payment method unchanged.
 */
fun CustomerModel.toPaymentMethodState(): PaymentMethodState = PaymentMethodState(
    customerNumber = customerNumber,
    type = when (personType) {
        CustomerType.EASY -> PaymentMethodType.EASY
        CustomerType.PRO -> PaymentMethodType.PRO
        CustomerType.UNKNOWN -> PaymentMethodType.UNKNOWN
    },
    paymentMethod = paymentMethod,
)

/** A validated coupon: a voucher shows its transaction cost, a gift card its balance. */
data class CouponInfo(
    val code: String,
    val type: CouponType,
    val currencyLabel: String?,
    val balanceLabel: String?,
)

data class CouponValidationFlags(
    val couponCodeHasError: Boolean,
    val licensePlateHasError: Boolean,
    val customerHasError: Boolean,
) {
    // Computed on every read, so it always agrees with the three flags; any single flag that is
    // true makes it true.
    val hasErrors: Boolean
        get() = couponCodeHasError || licensePlateHasError || customerHasError
}

data class RedeemableCouponValidationViewState(
    val selectedCoupon: CouponInfo?,
    val customerSelection: CustomerSelectionViewState,
    val licensePlateSelection: LicensePlateSelectionViewState,
    val validationFlags: CouponValidationFlags,
    val isLoading: Boolean,
    val showValidateButton: Boolean,
    val isValidating: Boolean,
)

/** What the coupon screen reports to its view model. */
sealed interface CouponValidationEvent {
    data class Barcode(val code: String) : CouponValidationEvent
    data object ValidateClicked : CouponValidationEvent
    data object ShowCustomerDialog : CouponValidationEvent
    data class CustomerSelected(val customer: PaymentMethodState) : CouponValidationEvent
    data object DismissCustomerDialog : CouponValidationEvent
    data object RefreshCustomers : CouponValidationEvent
    data class PlateSelected(val plate: LicensePlateSelectorViewState) : CouponValidationEvent
    data object RedeemClicked : CouponValidationEvent
}
