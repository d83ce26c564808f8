package app.analytics3

import app.analytics2.PurchaseEventParams
import app.feedback.FeedbackHolder
import io.constructor.core.ConstructorIo
import io.constructor.data.model.purchase.PurchaseItem

class PurchaseTracker(constructorIo: ConstructorIo, feedback: FeedbackHolder, purchaseCheckout: PurchaseEventParams) {

    val client = constructorIo
    val order = feedback
    val purchase = purchaseCheckout

    fun track() {
        val purchaseParams = purchase.items
        val currency = purchase.value
        val transactionId = purchase.transactionId
        // Items with no quantity are reported as a quantity of 1.
        client.trackPurchase(purchaseParams.map { PurchaseItem(it.itemId, it.itemVariant, it.quantity ?: 1) }.toTypedArray(), currency, transactionId)
    }
}
