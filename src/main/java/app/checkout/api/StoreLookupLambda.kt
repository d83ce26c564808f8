/*
 * Runs a PayPal controller step on its state's dispatcher, with kind choosing cashIn or cashOut.
 */
package app.checkout.api

import app.payment.CheckoutRepository
import ua.BrushFactory

class StoreLookupLambda(
	private val kind: Int,
	private val repository: CheckoutRepository,
	private val storeId: String?,
	private val itemId: Boolean,
) {
	suspend operator fun invoke(code: String): Any? {
		// kind 0 passes storeId through even when it is null.
		return if (kind == 0) {
			val controller = repository.payPalController
			controller.state.runOnDispatcher {
				controller.cashIn(code, storeId, itemId)
			}
		} else {
			// cashOut needs an id, so a null storeId returns missingIdResult before the controller
			// is used.
			val id = storeId ?: return BrushFactory.missingIdResult()
			val controller = repository.payPalController
			controller.state.runOnDispatcher {
				controller.cashOut(code, id, itemId)
			}
		}
	}
}
