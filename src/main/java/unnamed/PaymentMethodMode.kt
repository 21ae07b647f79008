/*
 * A closed set of display states for a payment method card. A `when` over it must cover every
 * state.
 */
package unnamed

/**
 * How one payment method card is shown: the customer's method, a method being set up (mandate
 * requested, Twikey confirmation pending), one that can be chosen, or one that cannot.
 */
sealed class PaymentMethodMode {
    object Selected : PaymentMethodMode()
    object TwikeyPending : PaymentMethodMode()
    object MandatePending : PaymentMethodMode()
    object Available : PaymentMethodMode()
    /**
     * This is the only state with data: the reason a method cannot be picked.
     */
    data class Disabled(val reason: DisabledReason) : PaymentMethodMode()

    /**
     * Cards are disabled either because direct carrier billing is off or because of an outstanding
     * balance.
     */
    enum class DisabledReason { DcbDisabled, OutstandingBalance }
}
