/*
 * Immutable value holding a product's id, description and integer price amounts.
 */
package unnamed

data class NmbsProductModel(
    val id: String,
    val description: String,
    val price: Int,
    val transactionCost: Int,
    val totalPrice: Int,
)
