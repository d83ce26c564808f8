/*
 * Gson maps the top-level basket JSON onto this class. It gathers line items, bonus items,
 * coupons, payment instruments, shipments and installment options, each parsed by its own response
 * class in this package or the address package. Alongside these lists it carries the totals,
 * points, flash messages and click-and-collect messages. Totals arrive as Float and totalPoints as
 * Int, exactly as the payload sends them, and this class computes nothing from them.
 */
package app.basket3

import address.AddressResponse
import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so a payload missing any key, even basket_id, still parses, and each
 * caller must handle null for each list and total. Order-level price adjustments use the same type
 * as item-level ones in BasketItemResponse. Kotlin names such as deliveryTimeInDays and
 * clickAndCollectMessages are bound only through their annotation keys.
 */
data class BasketResponse(

    @SerializedName("basket_id") val basketId: String?,
    @SerializedName("product_items") val productItems: List<BasketItemResponse>?,
    @SerializedName("bonus_discount_line_items") val bonusDiscountLineItems: List<BonusDiscountLineItemResponse>?,
    @SerializedName("c_bonus_products_details") val customBonusProductLineDetails: List<CustomBonusItemResponse>?,
    @SerializedName("adjusted_merchandize_total_tax") val adjustedMerchandizeTotalTax: Float?,
    @SerializedName("product_sub_total") val productSubTotal: Float?,
    @SerializedName("shipping_total") val shippingTotal: Float?,
    @SerializedName("c_totalPoints") val totalPoints: Int?,
    @SerializedName("order_price_adjustments") val orderPriceAdjustments: List<BasketProductItemPriceAdjustmentResponse>?,
    @SerializedName("order_total") val orderTotal: Float?,
    @SerializedName("payment_instruments") val paymentInstruments: List<PaymentInstrumentResponse>?,
    @SerializedName("shipments") val shipments: List<BasketShipmentResponse>?,
    @SerializedName("c_installments") val installments: List<BasketInstallmentsResponse>?,
    @SerializedName("customer_info") val customerInfo: BasketOwner?,
    @SerializedName("product_total") val productTotal: Float?,
    @SerializedName("coupon_items") val couponItems: List<CouponItemResponse>?,
    @SerializedName("billing_address") val billingAddress: AddressResponse?,

    @SerializedName("c_deliveryTimeIntelipost") val deliveryTimeInDays: Int?,
    @SerializedName("c_containsGiftWrap") val containsGiftWrap: Boolean?,
    @SerializedName("_flash") val flashMessages: List<BasketFlashMessageResponse>?,
    @SerializedName("c_approachingCouponMessage") val approachingCouponMessage: String?,
    @SerializedName("c_cncMessages") val clickAndCollectMessages: BasketClickAndCollectMessagesResponse?,
    @SerializedName("c_points_simulation") val pointsSimulation: BasketPointsSimulationResponse?
)
