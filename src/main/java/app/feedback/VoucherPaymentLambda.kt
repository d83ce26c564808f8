/*
 * Implements a suspend lambda over an Order that either authorizes one pending voucher payment or
 * hands the order to the owner's processPendingGiftCards, depending on the dispatcher value fixed
 * at construction. invoke makes a fresh frame through create, which parks the order in payload,
 * then starts it. invokeSuspend works as a two-step label machine: at label 0 it takes the order
 * and starts the work, and at label 1 it returns the result delivered on resume.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.feedback

import app.core.TaggedDispatcher
import app.payment.CheckoutRepository
import app.search.data.SearchCoroutineBody
import app.utils.isLoadingOnly
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import shop.model.AppResult
import shop.model.Order
import shop.model.OrderAuthorizationInput
import shop.model.PaymentAuthStatus
import shop.model.PaymentMethod
import shop.model.VoucherPaymentMethodInput

internal class VoucherPaymentLambda(
	owner: CheckoutUseCase, completion: Continuation<Any?>?,
	dispatcher: Int,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
	@JvmField val owner: CheckoutUseCase
	@JvmField var label: Int = 0
	@JvmField var payload: Any? = null
	@JvmField val dispatcher: Int

	init {
		this.owner = owner
		this.dispatcher = dispatcher
	}

	/**
	 * Each call runs on a new instance, so this instance's label and payload never change and it
	 * can be invoked again.
	 */
	override fun invoke(
		p1: Any?,
		p2: Any?,
	): Any? {
		val orderOrNull = p1 as Order?
		val continuationOrNull = p2 as Continuation<Any?>?
		return (create(
			orderOrNull,
			continuationOrNull as Continuation<Any?>,
		) as VoucherPaymentLambda).invokeSuspend(Result.success(Unit))
	}

	override fun create(
		value: Any?,
		completion: Continuation<*>,
	): Continuation<Any?> {
		val result = VoucherPaymentLambda(owner, completion as Continuation<Any?>, dispatcher)
		result.payload = value
		return result as Continuation<Any?>
	}

	public override fun invokeSuspend(result: Result<Any?>): Any? {
		val value: Any?
		// 0 authorizes the first pending voucher payment, any other value processes the order through the owner
		when (dispatcher) {
			0 -> {
				// Any label other than 0 or 1 throws. At label 1, getOrThrow rethrows a failure
				// from the awaited call instead of returning it.
				if (label != 0) {
					if (label != 1) {
						throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
					}
					value = result.getOrThrow()
				} else {
					result.getOrThrow()
					val collection = payload as Order
					payload = null
					label = 1
					val checkoutUseCase: CheckoutUseCase = owner
					// An order that fails isLoadingOnly, or that has no item which is both a
					// voucher and Pending, comes back at once as an AppResult. Example: items
					// [voucher Authorized, card Pending] make firstOrNull return null.
					if (isLoadingOnly(collection)) {
						val voucherOrNull = collection.items
							.filter {
								it.type == PaymentMethod.VOUCHER && it.authorizationStatus == PaymentAuthStatus.Pending
							}.firstOrNull()
						if (voucherOrNull == null) {
							value = AppResult(collection)
						} else {
							val checkoutRepository: CheckoutRepository = checkoutUseCase.checkoutRepository
							val input = OrderAuthorizationInput(
								collection.orderNumber,
								voucherOrNull.paymentMethodId,
								voucherOrNull.amount,
								VoucherPaymentMethodInput(voucherOrNull.voucherCode ?: ""),
								null,
							)
							// Both the repository dispatcher and its delegate must be
							// TaggedDispatcher, or the cast throws. execute receives this frame,
							// so a suspended authorization resumes here at label 1.
							val taggedDispatcher = checkoutRepository.dispatcher as TaggedDispatcher
							value = (taggedDispatcher.delegate as TaggedDispatcher)
								.execute(SearchCoroutineBody(taggedDispatcher, input, null, 20), this)
						}
					} else {
						value = AppResult(collection)
					}
				}
			}

			else -> {
				if (label != 0) {
					if (label != 1) {
						throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
					}
					value = result.getOrThrow()
				} else {
					result.getOrThrow()
					val collection = payload as Order
					payload = null
					label = 1
					value = owner.processPendingGiftCards(collection, this)
				}
			}
		}
		return value
	}
}
