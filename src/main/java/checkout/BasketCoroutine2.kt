/*
 * Runs one of two suspendable bodies, chosen by id, as a resumable state machine. create casts the
 * captured objects into a fresh instance, invoke starts that instance, and invokeSuspend resumes
 * at the step that label names. Body 0 marks the item and the basket as loading and reads the
 * item's current quantity. It then asks the repository to set that quantity to zero, publishes the
 * outcome, tracks analytics and refetches the basket. Body 1 turns the time left into Target
 * entries, publishes them and repeats after each pause until the list is empty, and savedValue and
 * label are set before every suspending call so a resume finds its place.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package checkout

import app.analytics2.AnalyticsEvent
import app.analytics2.AnalyticsEvent2
import app.analytics2.CartUpdatedEventParams
import app.target.Target
import shop.model.AppResult
import shop.model.Basket
import shop.model.BasketItem
import shop.model.DurationUnit2
import shop.model.SlotTimer
import app.scroll.UiState
import unnamed.ComposeSupport
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Two coroutine bodies chosen by [id]: 0 removes a basket item, 1 refreshes a slot countdown once per second.
 */
class BasketCoroutine2(
	val smth: Any?,
	val smth2: Any?,
	completion: Continuation<Any?>?,
	val id: Int
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
	// Quantity before removal (id 0) or the loop flag (id 1), kept across suspension.
	var savedValue: Int = 0
	/**
	 * 0 means the body has not yet reached its suspending call, and 1 means it is resuming after
	 * it; any other value makes invokeSuspend throw.
	 */
	var label: Int = 0

	/**
	 * The value argument is ignored, and each call yields a new instance that starts at label 0.
	 */
	override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
		when (this.id) {
			0 -> BasketCoroutine2(smth as BasketViewModel2, smth2 as BasketItem, completion as Continuation<Any?>, 0)
			else -> BasketCoroutine2(smth as SlotTimer, smth2 as q2.d1_2<Any?>, completion as Continuation<Any?>, 1)
		}

	override fun invoke(p1: Any?, p2: Any?): Any? {
		val scope = p1 as wn.c0_2
		val continuation = p2 as Continuation<*>
		return when (this.id) {
			// Both branches start a fresh instance from its first step with a successful Unit
			// result, so the receiver itself never advances.
			0 -> (create(scope, continuation) as BasketCoroutine2).invokeSuspend(Result.success(Unit))
			else -> (create(scope, continuation) as BasketCoroutine2).invokeSuspend(Result.success(Unit))
		}
	}

	public override fun invokeSuspend(result: Result<Any?>): Any? {
		when (this.id) {
			0 -> {
				val basketItem = smth2 as BasketItem
				val basketViewModel2 = smth as BasketViewModel2
				val suspended = COROUTINE_SUSPENDED
				val quantity: Int
				val outcome: Any?
				when (label) {
					0 -> {
						val loadingState = ComposeSupport.buildUiState(result.value, null, null, true, 3)
						val itemUpdateState = basketViewModel2.itemUpdateState
						val basketRepository = basketViewModel2.basketRepository
						itemUpdateState.value = loadingState
						basketViewModel2.updateBasketUpdateUiState(UiState(null, null, true, 3))
						val showRemovalStatus = basketItem.showRemovalStatus
						val targetProduct = basketItem.id
						if (showRemovalStatus) {
							basketViewModel2.itemRemovalState.value = AppResult(null, null, true, 3)
						}
						// The quantity is read from the repository's basket before the removal. A
						// missing basket or item gives 0, and that value is what the removal event
						// reports.
						val currentBasket = (basketRepository.basketState.value as AppResult?)?.data as Basket?
						quantity = currentBasket?.items
							?.firstOrNull { prod -> prod.id == targetProduct }
							?.quantity ?: 0
						// This is stored together with label 1 before the call, so the resumed
						// step can restore it; a quantity of 0 is what removes the item.
						savedValue = quantity
						label = 1
						val updated = basketRepository.updateItemQuantity(targetProduct, 0, this)
						if (updated === suspended) {
							return suspended
						}
						outcome = updated
					}

					1 -> {
						quantity = savedValue
						// If the request failed, getOrThrow throws here and none of the state
						// updates below run.
						outcome = result.getOrThrow()
					}

					else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
				}

				val targetState = outcome as AppResult
				val error = targetState.error
				val updatedBasket = targetState.data
				val itemUpdateState = basketViewModel2.itemUpdateState
				val analyticsService = basketViewModel2.analyticsService
				itemUpdateState.value = UiState(null, error, false, 5)
				basketViewModel2.updateBasketUpdateUiState(UiState(null, null, false, 7))
				if (basketItem.showRemovalStatus) {
					// The removal counts as done only when the response carries a basket, and the
					// error is passed on in either case.
					val removed = if (updatedBasket != null) Unit else null
					basketViewModel2.itemRemovalState.value = AppResult(removed, error, false, 4)
				}
				// Analytics run only on success. The removal event uses the saved quantity, and a
				// cart update is tracked only when a basket came back.
				if (error == null) {
					analyticsService.track(
						buildRemoveFromCartEvent(
							basketItem,
							basketViewModel2.promotionClickRepository.getPromotionParams(),
							quantity
						)
					)
					val targetBasket = updatedBasket as Basket?
					if (targetBasket != null) {
						analyticsService.track(AnalyticsEvent(AnalyticsEvent2.CART_UPDATED, CartUpdatedEventParams(targetBasket)))
					}
				}
				// The refetch uses isRefreshing true, so fetchBasket does not put basketState back
				// into loading.
				basketViewModel2.fetchBasket(true)
				return Unit
			}

			else -> {
				val suspended = COROUTINE_SUSPENDED
				var running: Int
				when (label) {
					0 -> {
						result.getOrThrow()
						// The loop flag starts at 1 on the first call and is restored from
						// savedValue on resume.
						running = 1
					}

					1 -> {
						running = savedValue
						result.getOrThrow()
					}

					else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
				}
				while (running != 0) {
					val slotTimer = smth as SlotTimer
					val now = Date()
					val endDate = slotTimer.endDate
					val unitMeasures = slotTimer.unitsToDisplay
					val remainingTime = endDate.time - now.time

					val fill: List<Target> =
						if (remainingTime > 0L) {
							val unit = TimeUnit.MILLISECONDS
							val days = unit.toDays(remainingTime).toInt()
							// Each smaller unit is the remainder within the next larger one. For
							// example, 90,061,000 ms gives 1 day, 1 hour, 1 minute and 1 second,
							// and days are not capped.
							val hours = unit.toHours(remainingTime).toInt() % 24
							val minutes = unit.toMinutes(remainingTime).toInt() % 60
							val seconds = unit.toSeconds(remainingTime).toInt() % 60

							val remainingByUnit = mapOf(
								DurationUnit2.DAYS to days,
								DurationUnit2.HOURS to hours,
								DurationUnit2.MINUTES to minutes,
								DurationUnit2.SECONDS to seconds
							)
							val allUnits = listOf(DurationUnit2.DAYS, DurationUnit2.HOURS, DurationUnit2.MINUTES, DurationUnit2.SECONDS)

							// These are the positions of the earliest and latest requested units
							// in days-to-seconds order. The index check skips any requested unit
							// that is not among the four.
							val first = unitMeasures.mapNotNull { durationUnit ->
								allUnits.indexOf(durationUnit).takeIf { index -> index >= 0 }
							}.minOrNull()
							val last = unitMeasures.mapNotNull { durationUnit ->
								allUnits.indexOf(durationUnit).takeIf { index -> index >= 0 }
							}.maxOrNull()

							// Units between the first and last requested one are always shown, even at zero.
							val range: Set<DurationUnit2> = if (first != null && last != null) {
								allUnits.subList(first, last + 1).toSet()
							} else {
								emptySet()
							}

							// A unit with a positive value always shows. For example, with HOURS
							// and SECONDS requested and 5 minutes left, the range is hours to
							// seconds, so days are dropped and the entries are 0 h, 5 min and 0 s.
							allUnits.mapNotNull { durationUnit ->
								val currentValue = remainingByUnit[durationUnit] ?: 0
								if (currentValue <= 0 && durationUnit !in range) {
									null
								} else {
									Target(durationUnit, currentValue)
								}
							}
						} else {
							// Once the end date has passed, the empty list is published and then
							// ends the loop.
							emptyList()
						}

					(smth2 as q2.d1_2<Any?>).value = fill
					if (fill.isEmpty()) {
						running = 0
						continue
					}
					// These are saved with label 1 before the call with 1000L, so a resumed
					// invokeSuspend goes straight back into the loop.
					savedValue = running
					label = 1
					if (wn.o0_2.b(1000L, this) === suspended) {
						return suspended
					}
				}
				return Unit
			}
		}
	}
}
