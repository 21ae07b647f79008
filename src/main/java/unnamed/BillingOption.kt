/*
 * Models billing choices and builds them from CustomerCache. Each cached customer becomes one
 * option made of its number and its billing title, and a lookup by number searches that freshly
 * built list.
 */
package unnamed

import android.content.Context

/**
 * A customer the user can bill a session to: its number and the title shown for it
 * ("EASY - Ann Smith", "PRO - Company").
 */
data class BillingOption(
    val customerNumber: String,
    val value: String
) {
    /**
     * An ArrayList of options under its own type. The second constructor copies the given
     * collection.
     */
    class OptionList : ArrayList<BillingOption> {
        constructor() : super()
        constructor(c: Collection<BillingOption>) : super(c)
    }
}

/**
 * Every call reloads the customer cache; nothing is kept between calls, so a lookup always sees
 * the current cache.
 */
object BillingOptionsHelper {

    /** One option per cached customer, in the order the backend listed them. */
    fun getBillingOptions(context: Context): BillingOption.OptionList =
        BillingOption.OptionList(CustomerCache.load(context).map { BillingOption(it.number, it.getBillingTitle(context)) })

    /** The option of the given customer number; null when it is not among the cached customers. */
    fun findBillingOption(context: Context, customerNumber: String?): BillingOption? =
        getBillingOptions(context).firstOrNull { it.customerNumber == customerNumber }
}
