/*
 * Drives checkout through a basket repository and a checkout repository. placeOrder reads the
 * current basket, adds a payment instrument, creates the order and caches the chosen
 * ParcelableItem under the order number. submitCheckout later reads that cache to re-authorize a
 * pending non-voucher payment, then authorizes pending gift cards and refetches the order. It
 * clears the basket cache only for loading-only orders with no payment in Error. Each step passes
 * an AppResult forward, and an error in it stops the remaining steps.
 */
package app.feedback

import app.basket.coversTotal
import app.basket3.BasketRepository
import app.feed.isLoadingOnly
import timber.log.Timber as AppLogger
import app.payment.CheckoutRepository
import app.payment.constants.PaymentConstants
import app.task.BasketPaymentMethodsComparator
import shop.model.AppError
import shop.model.AppResult
import shop.model.Basket
import shop.model.PaymentOption
import shop.model.BasketPaymentMethodOptions
import shop.model.BasketPrepaidInfo
import shop.model.ErrorCode
import shop.model.Order
import shop.model.OrderAuthorizationInput
import shop.model.ParcelableItem
import shop.model.PaymentAuthStatus
import shop.model.PaymentMethod
import shop.model.PaymentUtils.VOUCHER_TYPES

/**
 * Keeps no state of its own; the basket state flow and resultCache it reads and writes live in the
 * two repositories.
 */
class CheckoutUseCase (
    private val basketRepository: BasketRepository,
    private val checkoutRepository: CheckoutRepository
) {
    /**
     * Authorizes the ids of gift-card payments that are still Pending, one after another; with
     * none, it returns the order wrapped unchanged in AppResult.
     */
    private suspend fun processPendingGiftCards(order: Order) : AppResult {
        val giftCardIds = order.paymentInfo
            .filter { it.type == PaymentMethod.GIFT_CARD && it.authorizationStatus == PaymentAuthStatus.Pending }
            .map { it.paymentMethodId }
        var result = AppResult(order)
        giftCardIds.forEach { paymentMethodId ->
            val authorize: suspend (Order) -> AppResult = {
                checkoutRepository.authorizePayment(paymentMethodId)
            }
            // Each gift card is authorized on the latest order until one fails
            if (result.error == null) {
                // When the last result holds no Order data, the original order is passed instead.
                result = authorize(result.data as Order? ?: order)
            }
        }
        return result
    }

    /**
     * Acts only when order.isLoadingOnly() is true and a non-voucher payment is Pending; otherwise
     * it returns the order as is. It needs the item that placeOrder cached under the order number;
     * without it, it logs and returns AuthorizePaymentOrderWithoutPayment.
     */
    suspend fun authorizePendingPayment(order: Order): AppResult {
        if (!order.isLoadingOnly()) return AppResult(order)
        val orderId = order.orderNumber
        val pendingPayment = order.paymentInfo
            .firstOrNull { it.type !in VOUCHER_TYPES && it.authorizationStatus == PaymentAuthStatus.Pending }
            ?: return AppResult(order)

        // If there is a pending payment and it has not been stored in the cache
        val paymentMethod = checkoutRepository.resultCache.entries[orderId] as ParcelableItem? ?: return AppError(
            type = ErrorCode.AuthorizePaymentOrderWithoutPayment,
            details = "Payment method not persisted but there is a Pending payment in order"
        ).let { AppLogger.e(it); AppResult(error = it) }

        // If there is a pending payment, then authorize it with the same payment method
        // from memory
        val token = if (paymentMethod.action == PaymentMethod.PAYPAL)
            // Only a PayPal item sends the pending payment's PayPal token; every other method
            // sends null.
            pendingPayment.payPalToken else null
        val authorizationInput = OrderAuthorizationInput(
            order.orderNumber,
            pendingPayment.paymentMethodId,
            pendingPayment.amount,
            paymentMethod,
            token
        )
        val paymentService = checkoutRepository.paymentService
        // The authorization call is wrapped by the payment service's request executor.
        val result = paymentService.requestExecutor.execute {
            paymentService.authorizeOrder(authorizationInput)
        }
        if (result.error == null) {
            // On failure the cache entry stays, so a later submitCheckout can try again with the
            // same item.
            checkoutRepository.resultCache.entries.remove(orderId)
        }
        return result
    }

    /**
     * Authorizes each non-voucher payment method on the current basket and ignores the results;
     * with no basket or no methods, nothing is called.
     */
    suspend fun processRemainingOrders() {
        (basketRepository.basketStateFlow.value?.data as Basket?)?.paymentMethods
            .orEmpty()
            .filter { it.type !in VOUCHER_TYPES }
            .forEach { basketPaymentMethods ->
                checkoutRepository.authorizePayment(basketPaymentMethods.paymentMethodId)
            }
    }

    /**
     * Fetches an order summary for the current basket id and the given installment count, or
     * returns an error when no basket is loaded.
     */
    suspend fun getInstallments(nInstallments: String): AppResult =
        (basketRepository.basketStateFlow.value?.data as Basket?)?.let {
            checkoutRepository.payPalController.fetchOrderSummary(it.basketId, nInstallments)
        } ?: AppResult(error = AppError(
            details = "Basket id not set on GetCheckoutInstallmentsUseCase"
        ))


    suspend fun getPaymentOptions(): AppResult {
        val basket = basketRepository.basketStateFlow.value?.data as Basket? ?: return AppResult(
            error = AppError(type = ErrorCode.GetPaymentOptionsInvalidBasket)
        )
        // Prepaid info exists only when the payment methods already total more than zero; a total
        // of 0F gives null.
        val prepaidInfo = if (basket.paymentMethodsTotal > 0F) {
            BasketPrepaidInfo(
                basket.paymentMethodsTotal,
                basket.coversTotal()
            )
        } else null
        val result = checkoutRepository.fetchPaymentOptions()
        // When fetching fails, prepaid info that covers the total turns the error into success
        // with an empty option list.
        result.error?.let { error ->
            // A prepaid amount that covers the total still allows checkout without payment options
            return if (prepaidInfo?.covered == true) {
                AppResult(data = BasketPaymentMethodOptions(
                    prepaid = prepaidInfo,
                    options = emptyList())
                )
            } else AppResult(error = error)
        }
        // Keeps only types listed in PaymentConstants.paymentMethods, then orders them with
        // BasketPaymentMethodsComparator.
        val backwardsCompatiblePaymentMethods = (result.data as List<PaymentOption>?).orEmpty()
            .filter { it.type in PaymentConstants.paymentMethods }
        val paymentMethods = backwardsCompatiblePaymentMethods
            .sortedWith(BasketPaymentMethodsComparator::compare)
        val hasGiftCards = PaymentConstants.noItems.contains(PaymentMethod.GIFT_CARD)

        return AppResult(
            data = BasketPaymentMethodOptions(
                prepaid = prepaidInfo,
                options = paymentMethods
            )
        )
    }

    /**
     * Runs the pending-payment step, then gift cards, then a refetch; each step runs only if the
     * previous one had no error.
     */
    suspend fun submitCheckout(order: Order): AppResult {
        var result = authorizePendingPayment(order)
        if (result.error == null) {
            result = processPendingGiftCards(result.data as Order? ?: order)
        }
        if (result.error == null) {
            result = checkoutRepository.fetchOrder((result.data as Order? ?: order).orderNumber)
        }

        if (order.isLoadingOnly() && result.error == null) {
            // Without payment info on the refetched order, the result is returned and the basket
            // cache is kept.
            val paymentInfo = (result.data as Order?)?.paymentInfo ?: return result
            // A single payment in Error status is enough to keep the basket cache.
            if (paymentInfo.any { it.authorizationStatus == PaymentAuthStatus.Error })
                return result
            basketRepository.clearBasketCache()
        }
        return result
    }

    suspend fun placeOrder(parcelableItem: ParcelableItem): AppResult {
        // Reloading first makes amountDue match the latest basket state.
        basketRepository.loadBasket()
        val basket = basketRepository.basketStateFlow.value?.data as Basket?
            ?: return AppResult(error = AppError(type = ErrorCode.PlaceOrderBasketNotFound))
        //We authorize pending payments before requesting the fulfilment
        processRemainingOrders()
        //We obtain the fulfilment of the order
        val fulfilment = checkoutRepository.addPaymentInstrument(parcelableItem, basket.amountDue)
        fulfilment.error?.let {
            return AppResult(error = it)
        }
        // An order is created only after the payment instrument is added without error.
        val result = checkoutRepository.createOrder()
        (result.data as Order?)?.let {
            // This cache entry is what authorizePendingPayment later reads for the same order
            // number.
            checkoutRepository.cacheOrder(it.orderNumber, parcelableItem)
        }
        return result
    }

    /**
     * Repeats the first steps of placeOrder but creates no order; it returns the PayPal token of
     * the first payment method on the returned basket.
     */
    suspend fun getPayPalToken(parcelableItem: ParcelableItem): AppResult {
        basketRepository.loadBasket()
        val basket = basketRepository.basketStateFlow.value?.data as Basket?
            ?: return AppResult(error = AppError(type = ErrorCode.PlaceOrderBasketNotFound))
        //We authorize pending payments before requesting the fulfilment
        processRemainingOrders()
        //We obtain the fulfilment of the order
        val result = checkoutRepository.addPaymentInstrument(parcelableItem, basket.amountDue)
        result.error?.let { return AppResult(error = it) }
        val token = (result.data as Basket?)?.paymentMethods?.getOrNull(0)?.payPalToken
        // A PayPal item without a token is an error; any other action returns the token even when
        // it is null.
        return if (parcelableItem.action == PaymentMethod.PAYPAL && token == null)
            AppResult(error = AppError(type = ErrorCode.`PayPalToken`))
        else AppResult(data = token)
    }

    suspend fun placePrepaidOrder(): AppResult {
        basketRepository.loadBasket()
        // A null basket makes prepaidCoversTotal false, so it falls through to
        // PlaceOrderPrepaidDoesNotCoverTotal.
        val basket = basketRepository.basketStateFlow.value?.data as Basket?
        val prepaidCoversTotal = basket?.coversTotal() == true
        if (prepaidCoversTotal) {
            val order = checkoutRepository.createOrder()
            // Only an error whose message equals this exact text is mapped to AmountDontMatch;
            // other errors and successes are returned unchanged.
            return if (order.error?.message == "El valor de los productos ha cambiado. Por favor revisa tu pedido.") {
                AppResult(error = AppError(
                    type = ErrorCode.AmountDontMatch,
                    message = "El valor de los productos ha cambiado. Por favor revisa tu pedido."
                ))
            } else order
        }
        return AppResult(error = AppError(type = ErrorCode.PlaceOrderPrepaidDoesNotCoverTotal))
    }

}
