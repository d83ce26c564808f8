package app.checkout.api

import app.basket3.Address
import app.basket3.BasketResponse
import app.basket3.PaymentMethodsResponse
import app.graphics2.OrderResponse
import retrofit2.http.Body as a_2
import retrofit2.http.DELETE as b_2
import retrofit2.http.GET as f_2
import retrofit2.http.Header as i_2
import retrofit2.http.POST as o_2
import retrofit2.http.PUT as p_2
import retrofit2.http.Path as s_2
import retrofit2.http.Query as t_2

/**
 * Every call requires a sensorData header string with no default, so callers supply one per
 * request. Every response type is nullable. The basket calls fill their basket id into the path
 * template. addPaymentInstrument, deletePaymentInstrument, setShippingMethod and both address
 * updates return the whole basket. getBasket always sends cardBin. Both address updates also
 * require customer_address_id, and only the shipping update takes useAsBilling.
 */
internal interface CheckoutApi {
    /**
     * origin, postalCode and pid default to null, so callers pass only the filters they need.
     */
    @f_2("baskets/{basketId}/shipments/me/shipping_methods")
    suspend fun getShippingMethods(
        //********************************************* dynamic path parameters  *************************************************//
        @s_2("basketId") basketId: String,
        //********************************************* query parameters  *************************************************//
        @t_2("origin") origin: String? = null,
        @t_2("postalCode") postalCode: String? = null,
        @t_2("pid") productId: String? = null,
        @i_2("x-acf-sensor-data") sensorData: String
    ): CheckoutShippingMethodsRootResponse?


    //********************************************* get payment methods  *************************************************//
    @f_2("baskets/{basketId}/payment_methods")
    suspend fun getPaymentMethods(
        @s_2("basketId") basketId: String,
        @t_2("getFlexKey") getFlexKey: Boolean,
        @i_2("x-acf-sensor-data") sensorData: String

    ): PaymentMethodsResponse?

    @o_2("baskets/{basketId}/payment_instruments")
    suspend fun addPaymentInstrument(
        @s_2("basketId") basketId: String,
        @a_2 body: PaymentMethodBody,
        @i_2("x-acf-sensor-data") sensorData: String
    ): BasketResponse?

    @b_2("baskets/{basketId}/payment_instruments/{paymentId}")
    suspend fun deletePaymentInstrument(
        @s_2("basketId") basketId: String,
        @s_2("paymentId") paymentId: String,
        @i_2("x-acf-sensor-data") sensorData: String
    ): BasketResponse?

    @p_2("baskets/{basketId}/shipments/me/shipping_method")
    suspend fun setShippingMethod(
        @s_2("basketId") basketId: String,
        @a_2 body: SetShippingMethodRequest,
        @i_2("x-acf-sensor-data") sensorData: String

    ): BasketResponse?

    @p_2("baskets/{basketId}/billing_address")
    suspend fun updateBillingAddress(
        @s_2("basketId") basketId: String,
        @t_2("customer_address_id") customerAddressId: String,
        @a_2 addressStr: Address,
        @i_2("x-acf-sensor-data") sensorData: String

    ): BasketResponse?

    @p_2("baskets/{basketId}/shipments/me/shipping_address")
    suspend fun updateShippingAddress(
        @s_2("basketId") basketId: String,
        @t_2("customer_address_id") customerAddressId: String,
        @t_2("use_as_billing") useAsBilling: Boolean,
        @a_2 addressStr: Address,
        @i_2("x-acf-sensor-data") sensorData: String

    ): BasketResponse?

    @o_2("gift_certificate")
    suspend fun addGiftCertificate(
        @a_2 body: GiftCertificateBody,
        @i_2("x-acf-sensor-data") sensorData: String
    ): GiftCertificateResponse?

    @f_2("baskets/{id}")
    suspend fun getBasket(
        @s_2("id") basketId: String,
        @t_2("cardBin") cardBin: String,
        @i_2("x-acf-sensor-data") sensorData: String
    ): BasketResponse?

    @o_2("orders")
    suspend fun placeOrder(
        @a_2 body: PlaceOrderBody,
        @i_2("x-acf-sensor-data") sensorData: String
    ): OrderResponse?

    /** A placed order by its number: the call of app.graphics2.OrderApi.getOrder, whose interface is not built. */
    @f_2("orders/{id}")
    suspend fun getOrder(@s_2("id") orderNumber: String): OrderResponse?
}
