/*
 * Applies a chosen store to the basket by calling basketAfterShippingUpdate on the repository's
 * dispatcher.
 */
package app.checkout.api

import app.payment.CheckoutRepository
import ua.BrushFactory

class FulfilmentStoreLambda(
	private val storeId: String?,
	private val repository: CheckoutRepository,
	private val id: Boolean,
	private val positionOffset: Boolean,
) {
	suspend operator fun invoke(code: String): Any? {
		// A null storeId returns missingIdResult without touching the repository.
		val selectedStoreId = storeId ?: return BrushFactory.missingIdResult()
		return repository.dispatcher.execute {
			repository.basketAfterShippingUpdate(code, selectedStoreId, id)
		}
	}
}
