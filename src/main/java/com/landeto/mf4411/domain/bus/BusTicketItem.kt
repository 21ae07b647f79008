/*
 * Shared contract for bus ticket entries. The type property holds one of the string constants
 * declared in Type, which is marked by that runtime-retained annotation.
 */
package com.landeto.mf4411.domain.bus

interface BusTicketItem {
    @kotlin.annotation.Retention(AnnotationRetention.RUNTIME)
    annotation class Type {
        companion object {
            const val UNKNOWN = "unknown"
            const val BUNDLE = "bundle"
            const val TICKET = "ticket"
        }
    }

    var price: Int
    @Type
    var type: String

    val ticketId: Int

    fun updateDescription(description: String)

    fun maxValue(): Int
}
