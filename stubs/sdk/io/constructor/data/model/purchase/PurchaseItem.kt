// Stand-in for io.constructor.data.model.purchase.PurchaseItem of the Constructor.io Android SDK
// (not served by the registry): one line of a tracked purchase.
package io.constructor.data.model.purchase

data class PurchaseItem(
    val itemId: String,
    val variationId: String? = null,
    val quantity: Int? = null,
)
