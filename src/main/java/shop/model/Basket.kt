package shop.model


/**
 * Represents shopping basket
 */
data class Basket(
    /** Basket identifier */
    val basketId: String,
    /** Customer's identifier */
    val customerId: String,
    /** Basket products */
    val products: List<*>,
    /** Subtotal amount */
    val subtotal: Float,
    /** Total tax amount */
    val tax: Float?,
    /** Total discount amount */
    val discount: Float?,
    /** Shipping cost */
    val shipping: Float?,
    /** Total amount */
    val total: Float,
    /** Coupons */
    val coupons: List<*>,
    /** Bonus promotions */
    val bonusPromotions: List<*>?,
    /** Redeemed loyalty points */
    val redeemedLoyaltyPoints: Int?,
    /** Loyalty points */
    val loyaltyPoints: LoyaltyPoints?,
    /** Shipping address */
    val shippingAddress: Address?,
    /** Shipping method */
    val shippingMethod: BasketShippingMethod?,
    /** Billing address */
    val billingAddress: Address?,
    /** Payment methods */
    val paymentMethods: List<OrderPaymentMethod>?,
    /** List of installments */
    val installments: List<*>?,
    /** If true, a gift wrap was selected */
    val hasSelectedGiftWrap: Boolean,
    /** Messages */
    val messages: List<*>,
    /** Approaching coupon message */
    val approachingCouponMessage: String?,
    /** Selected click and collect store */
    val clickAndCollectStore: ClickAndCollectStore?,
    /** Click and collect messages */
    val clickAndCollectMessages: OrderClickAndCollectMessages?
) {
    /** Sum over the payment methods */
    val paymentMethodsTotal: Float
        get() {
            // A basket with no payment methods is summed as an empty list instead of failing on
            // null, so paymentMethodsTotal always has a value.
            val vouchers = this.paymentMethods ?: listOf()
            // amountDue subtracts this sum from total and clamps at zero. For example, total 50.0
            // with payment methods summing to 60.0 gives an amountDue of 0.0, not -10.0.
            return PaymentUtils.sumVoucherAmounts(vouchers)
        }

    /** Total minus the payment methods' sum, never below zero */
    val amountDue: Float
        get() = maxOf(this.total - this.paymentMethodsTotal, 0.0f)
}
