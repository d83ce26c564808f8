/*
 * Describes one order as Gson parses it from a JSON object, with each property bound to its JSON
 * key by @SerializedName rather than by its Kotlin name. The top level holds totals, status text
 * and flags. Shipments, payment instruments, product and bonus line items, price adjustments,
 * coupons and payment details are nested response types, and several of these come from the
 * basket3 package. Every property is nullable, so an absent key or a JSON null leaves that
 * property null, and callers must check before use.
 */
package app.graphics2

import address.AddressResponse
import app.basket3.BasketItemResponse
import app.basket3.BasketProductPriceAdjustment
import app.basket3.BonusDiscountLineItemResponse
import app.basket3.PaymentInstrumentResponse
import com.google.gson.annotations.SerializedName

/**
 * Plain snake_case keys sit beside keys with a c_ prefix, and several properties are named unlike
 * their key: c_stateMachineStatus is read into currentStatus and c_paymentDetails into
 * customPaymentDetails. Renaming a property keeps parsing intact, but editing an annotation string
 * changes which key is read. Money amounts are Float, while the point counts arrive as String and
 * must be parsed before any arithmetic.
 */
internal data class OrderResponse(
    @SerializedName("order_no")
    val orderNo: String?,
    @SerializedName("creation_date")
    val creationDate: String?,
    @SerializedName("order_total")
    val orderTotal: Float?,
    @SerializedName("product_sub_total")
    val productSubTotal: Float?,
    @SerializedName("c_orderStatusBreadcrumb")
    val orderStatusBreadcrumb: List<String>?,
    @SerializedName("status")
    val status: String?,
    @SerializedName("shipments")
    val shipments: List<OrderShipmentResponse>?,
    @SerializedName("payment_instruments")
    val paymentInstruments: List<PaymentInstrumentResponse>?,
    @SerializedName("payment_status")
    val paymentStatus: String?,
    @SerializedName("product_items")
    val productItems: List<BasketItemResponse>?,
    @SerializedName("bonus_discount_line_items")
    val bonusDiscountLineItems: List<BonusDiscountLineItemResponse>?,
    @SerializedName("order_price_adjustments")
    val orderPriceAdjustments: List<BasketProductPriceAdjustment>?,
    @SerializedName("c_PixQRcode")
    val pixQRcode: String?,
    @SerializedName("c_PixExpirationTime")
    val pixExpirationTime: String?,
    @SerializedName("billing_address")
    val billingAddress: AddressResponse?,
    @SerializedName("adjusted_merchandize_total_tax")
    val adjustedMerchandizeTotalTax: Float?,
    @SerializedName("coupon_items")
    val couponItems: List<CouponItemResponse>?,
    @SerializedName("c_paymentDetails")
    val customPaymentDetails: List<OrderPaymentDetailsResponse>?,
    @SerializedName("c_orderExported")
    val cOrderExported: Boolean?,
    @SerializedName("c_orderExportedDate")
    val cOrderExportedDate: String?,
    @SerializedName("c_trackingUrl")
    val trackingUrl: String?,
    @SerializedName("c_showReturnForm")
    val cShowReturnForm: Boolean?,
    @SerializedName("c_shipmentInfoMessage")
    val cShipmentInfoMessage: String?,
    @SerializedName("c_mundipaggAntifraudApproved")
    val cMundipaggAntifraudApproved: Boolean?,
    @SerializedName("c_breadcrumb")
    val cBreadcrumb: String?,
    @SerializedName("c_stateMachineStatus")
    val currentStatus: String?,
    @SerializedName("c_invoice_consult_link")
    val invoiceConsultLink: String?,
    @SerializedName("c_pickupInstructions")
    val pickupInstructions: PickupInstructionsResponse?,
    @SerializedName("c_totalRefundedAmount")
    val totalRefundedAmount: Float?,
    @SerializedName("c_orderStatusUpdates")
    val orderStatusUpdates: OrderStatusUpdatesResponse?,
    @SerializedName("c_maxxingBasePointsEarned")
    val maxxingBasePointsEarned: String?,
    @SerializedName("c_maxxingBonusPointsEarned")
    val maxxingBonusPointsEarned: String?,
    @SerializedName("c_maxxingPointsBurned")
    val maxxingPointsBurned: String?,
    @SerializedName("c_maxxingPointsEarnedTotal")
    val maxxingPointsEarnedTotal: String?
)
