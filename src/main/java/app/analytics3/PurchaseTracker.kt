/*
 * Sends one purchase event to the Constructor.io client, building a PurchaseItem from each
 * checkout item and passing the event value as currency with the transaction id.
 */
package app.analytics3

import app.analytics2.PurchaseEventParams
import io.constructor.core.ConstructorIo
import io.constructor.data.model.purchase.PurchaseItem

/** The search SDK's purchase event ([feedback], the account part's FeedbackHolder, isn't read). */
class PurchaseTracker(constructorIo: ConstructorIo, feedback: Any?, purchaseCheckout: PurchaseEventParams) {

    val client = constructorIo
    val order = feedback
    val purchase = purchaseCheckout

    fun track() {
        val purchaseParams = purchase.items
        val currency = purchase.value
        val transactionId = purchase.transactionId
        // A missing quantity is sent as 1, and the items keep their list order in the array.
        client.trackPurchase(purchaseParams.map { PurchaseItem(it.itemId, it.itemVariant, it.quantity ?: 1) }.toTypedArray(), currency, transactionId)
    }
}
