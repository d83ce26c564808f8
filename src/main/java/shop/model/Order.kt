/*
 * Holds a placed order's data as an immutable value object, with one derived flag that tells
 * whether the order ships by click and collect.
 */
package shop.model

import java.util.Date

data class Order(
    val orderNumber: String,
    val status: OrderStatus,
    val creationDate: Date,
    val subtotal: Float,
    val discount: Float?,
    val totalRefunded: Float?,
    val total: Float,
    val orderHistory: List<*>,
    val shippingAddress: Address?,
    val billingAddress: Address?,
    val paymentInfo: List<OrderPaymentMethod>,
    val items: List<*>,
    val shippingMethod: BasketShippingMethod?,
    val deliveryEstimatedDate: Date?,
    val deliveryTrackingUrl: String?,
    val deliveryTrackingCode: String?,
    val deliveryDisclaimer: String?,
    val tax: Float?,
    val couponItems: List<*>?,
    val returnFormUrl: String?,
    val invoiceCode: String?,
    val invoiceConsultLink: String?,
    val clickAndCollectStore: ClickAndCollectStore?,
    val clickAndCollectMessages: OrderClickAndCollectMessages?,
    val refund: OrderRefund?,
    val loyaltyPoints: LoyaltyPoints?,
    val loyaltyPointsEarnedTotal: Int?
) {
    /**
     * True only when a shipping method is present and its id equals the exact string
     * CLICK_AND_COLLECT; a null shipping method gives false.
     */
    val isClickAndCollect: Boolean
        get() = this.shippingMethod?.shippingMethodId == "CLICK_AND_COLLECT"
}
