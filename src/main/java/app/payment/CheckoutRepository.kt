package app.payment

import app.basket3.BasketRepository
import app.basket3.BasketRepository2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.map
import model.Resource
import model.toResource
import shop.model.Basket
import app.checkout.api.AvailabilityLambda
import app.checkout.api.CheckoutApi
import app.checkout.api.FetchShippingLambda
import app.checkout.api.ResultCache
import app.checkout.api.basketAfterBillingUpdate
import app.checkout.api.basketAfterDelete
import app.checkout.api.basketAfterShippingUpdate
import app.core.RequestWrapper
import app.order.toOrder
import shop.model.AppError
import shop.model.ErrorCode
import shop.model.Order
import shop.model.OrderAuthorizationInput
import app.basket3.toBasket
import shop.model.AppResult
import shop.model.ClickAndCollectStore
import shop.model.ParcelableItem
import shop.model.ShippingMethod
import shop.model.VoucherPaymentMethodInput
import app.valnodor.helpers.toPickupStores
import sensor.SensorDataProvider

/**
 * The checkout's calls on the current basket: shipping and billing address, shipping method, payment
 * instruments, gift certificates and the order placed from the basket. Every call runs through the
 * request wrapper; the bodies are the checkout API lambdas of app.checkout.api.
 */
class CheckoutRepository internal constructor(
    internal val api: CheckoutApi,
    val paymentService: PaymentService,
    val dispatcher: RequestWrapper,
    val basketStore: BasketRepository2,
    /** The app's basket, which each change the shipping step's view model sends hands its answered basket to. */
    val basketRepository: BasketRepository? = null,
) {
    /** The payment input of each order placed, by order number, until its payment is authorized. */
    val resultCache = ResultCache()

    private suspend fun basketId(): String? = basketStore.loadBasket()?.basketId

    private suspend fun onBasket(block: suspend (String) -> Any?): AppResult {
        val basketId = basketId() ?: return AppResult(error = AppError(details = "[CheckoutRepository] Basket not found"))
        return dispatcher.execute { block(basketId) }
    }

    /** Ships to the customer's address [addressId]; [useAsBilling] makes it the billing address too. */
    suspend fun saveAddress(addressId: String, useAsBilling: Boolean): AppResult =
        onBasket { basketAfterShippingUpdate(it, addressId, useAsBilling) }

    suspend fun setBillingAddress(addressId: String): AppResult =
        onBasket { basketAfterBillingUpdate(it, addressId, false) }

    /** Picks the shipping method [shippingMethodId]; a click-and-collect [store] sends its store and items. */
    suspend fun setShippingMethod(shippingMethodId: String, store: ClickAndCollectStore? = null): AppResult =
        onBasket { AvailabilityLambda(1, this, it, shippingMethodId, store, false)() }.also(::publish)

    suspend fun addPaymentInstrument(input: ParcelableItem, amount: Float?): AppResult =
        onBasket { AvailabilityLambda(0, this, it, input, amount, false)() }

    /** Takes the payment instrument [paymentId] (a gift certificate, a card) off the basket. */
    suspend fun deleteVoucher(paymentId: String): AppResult =
        onBasket { basketAfterDelete(it, paymentId, false) }

    suspend fun fetchPaymentOptions(): AppResult =
        onBasket { FetchShippingLambda(0, this, it)() }

    /** Checks the gift certificate [code]: its balance and whether it can be used. */
    suspend fun validateVoucher(code: String): AppResult =
        dispatcher.execute { FetchShippingLambda(1, this, code)() }

    /**
     * The gift certificate [code] checked, then paid onto the basket (the payment view model's add-voucher use case;
     * the server takes as much of its balance as the basket still owes).
     */
    suspend operator fun invoke(code: String): AppResult {
        val checked = validateVoucher(code)
        if (checked.data == null) return AppResult(error = checked.error ?: AppError(ErrorCode.AddVoucherInvalidVoucher))
        return addPaymentInstrument(VoucherPaymentMethodInput(code), null)
    }

    /** Places the order of the current basket. */
    suspend fun createOrder(): AppResult =
        onBasket { FetchShippingLambda(2, this, it)() }

    /** A placed order, read again (its payment status after authorization, the confirmation). */
    suspend fun fetchOrder(orderNumber: String): AppResult =
        dispatcher.execute { api.getOrder(orderNumber)?.toOrder() }

    /**
     * The basket's shipping methods and, from the click-and-collect method, the stores it can be
     * picked up at. A method without price and cost fails the whole list.
     */
    suspend fun getShippingOptions(): AppResult = onBasket { basketId ->
        val response = api.getShippingMethods(basketId, sensorData = SensorDataProvider.getSensorData())!!
        ShippingOptions(
            response.applicableShippingMethods.map { method ->
                val price = method.cCost ?: method.price?.let { "$" + "%.2f".format(it) }
                    ?: throw AppError(details = "Both price and c_cost fields are not present")
                ShippingMethod(
                    method.id, method.name ?: "", method.description ?: "", price,
                    method.price ?: method.cCostWithoutFormat, method.cShipmentInfoMessage, method.cCutOffMessage,
                    method.cCutOffTime, method.cEstimatedCollectionMessage, null
                )
            },
            response.toPickupStores(true),
            response.defaultShippingMethodId
        )
    }

    /** The controller of PayPal's checkout calls, whose basket role this repository plays. */
    val payPalController: CheckoutRepository get() = this

    // The members the code's shipping-step view model (checkout/CheckoutViewModel) calls, written from its calls.

    /** The app's basket as it changes (the basket repository's state). */
    val basketFlow: Flow<Basket?> get() = basketRepository?.basketStateFlow?.map { it?.data as Basket? } ?: emptyFlow()

    /** A checkout change's result with its basket typed; the basket it answers becomes the app's basket. */
    suspend fun safeApiCall(call: suspend () -> AppResult): Resource<Basket> = call().also(::publish).toResource()

    /** A change's answered basket becomes the app's basket (the shipping method the view model takes by itself too). */
    private fun publish(result: AppResult) {
        (result.data as? Basket)?.let { basketRepository?.basketStateFlow?.value = AppResult(it) }
    }

    /** Bills to the customer's address [addressId] (the basket API takes a customer's address id, guest or not). */
    suspend fun putBillingAddress(addressId: String, isGuest: Boolean): AppResult = setBillingAddress(addressId)

    /** Ships to [addressId] (none: the basket is left as it is), billing the same when [useAsBilling]. */
    suspend fun updateShippingAddress(addressId: String?, useAsBilling: Boolean): Resource<Basket> =
        if (addressId == null) Resource(basketFlowValue()) else safeApiCall { saveAddress(addressId, useAsBilling) }

    private fun basketFlowValue(): Basket? = basketRepository?.basketStateFlow?.value?.data as Basket?

    /** The basket [basketId] with the installments a card of BIN [cardBin] pays in. */
    suspend fun fetchOrderSummary(basketId: String, cardBin: String): AppResult =
        dispatcher.execute { api.getBasket(basketId, cardBin, SensorDataProvider.getSensorData())?.toBasket(false) }

    /**
     * Authorizes the payment [paymentId] of the last order placed whose payment input is kept, with
     * that input; with none kept there is nothing to authorize.
     */
    suspend fun authorizePayment(paymentId: String): AppResult {
        val (orderNumber, input) = (resultCache.entries as Map<*, *>).entries.lastOrNull()
            ?: return AppResult(error = AppError(ErrorCode.AuthorizePaymentOrderWithoutPayment))
        val order = fetchOrder(orderNumber as String)
        val payment = (order.data as Order?)?.paymentInfo?.firstOrNull { it.paymentMethodId == paymentId } ?: return order
        return paymentService.requestExecutor.execute {
            paymentService.authorizeOrder(OrderAuthorizationInput(orderNumber, paymentId, payment.amount, input as ParcelableItem, payment.payPalToken))
        }.also { if (it.error == null) resultCache.entries.remove(orderNumber) }
    }

    fun cacheOrder(orderNumber: String, paymentMethod: ParcelableItem) {
        resultCache.entries[orderNumber] = paymentMethod
    }

    /** The order of the basket that PayPal pays (its PayPal payment already on it), under the name the payment view model calls it. */
    suspend fun createPayPalOrder(): AppResult = createOrder()

    /** The payment input a placed order's pending payment is authorized with, kept under its number. */
    fun attachPayment(orderNumber: String, paymentMethod: ParcelableItem) = cacheOrder(orderNumber, paymentMethod)
}

/** The basket's shipping methods, the pickup stores of click and collect, and the default method's id. */
data class ShippingOptions(
    val methods: List<ShippingMethod>,
    val stores: List<ClickAndCollectStore>,
    val defaultMethodId: String,
)
