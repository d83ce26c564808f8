/*
 * Runs an availability lookup on the repository's dispatcher, using kind to choose how first and
 * second are typed before handing them, with code and durationId, to AvailabilityLambda.
 */
package app.checkout.api

import app.payment.CheckoutRepository
import shop.model.ClickAndCollectStore
import shop.model.ParcelableItem

class FulfilmentFetchLambda(
	private val kind: Int,
	private val repository: CheckoutRepository,
	private val first: Any?,
	private val second: Any?,
	private val durationId: Boolean,
) {
	suspend operator fun invoke(code: String): Any? {
		return repository.dispatcher.execute {
			// kind 0 needs a ParcelableItem and a Float; any other kind needs a String and a
			// ClickAndCollectStore, otherwise the cast throws.
			if (kind == 0) AvailabilityLambda(0, repository, code, first as ParcelableItem, second as Float, durationId)()
			else AvailabilityLambda(1, repository, code, first as String, second as ClickAndCollectStore, durationId)()
		}
	}
}
