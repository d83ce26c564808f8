package app.graphics2

import address.AddressResponse
import app.basket3.BasketItemResponse
import app.basket3.BasketProductPriceAdjustment
import app.basket3.BonusDiscountLineItemResponse
import app.basket3.PaymentInstrumentResponse
import kh.b_2

/**
 * Every field is nullable, so a missing value comes through as null and callers must check each
 * one. Totals and tax are Float, but the maxxing points fields are String and need parsing before
 * arithmetic. status and currentStatus are separate fields under different keys and nothing here
 * reconciles them. The breadcrumb also appears twice: orderStatusBreadcrumb as a list and
 * cBreadcrumb as a single string.
 */
internal data class OrderResponse(
    @b_2("order_no")
    val orderNo: String?,
    @b_2("creation_date")
    val creationDate: String?,
    @b_2("order_total")
    val orderTotal: Float?,
    @b_2("product_sub_total")
    val productSubTotal: Float?,
    @b_2("c_orderStatusBreadcrumb")
    val orderStatusBreadcrumb: List<String>?,
    @b_2("status")
    val status: String?,
    @b_2("shipments")
    val shipments: List<OrderShipmentResponse>?,
    @b_2("payment_instruments")
    val paymentInstruments: List<PaymentInstrumentResponse>?,
    @b_2("payment_status")
    val paymentStatus: String?,
    @b_2("product_items")
    val productItems: List<BasketItemResponse>?,
    @b_2("bonus_discount_line_items")
    val bonusDiscountLineItems: List<BonusDiscountLineItemResponse>?,
    @b_2("order_price_adjustments")
    val orderPriceAdjustments: List<BasketProductPriceAdjustment>?,
    @b_2("c_PixQRcode")
    val pixQRcode: String?,
    @b_2("c_PixExpirationTime")
    val pixExpirationTime: String?,
    @b_2("billing_address")
    val billingAddress: AddressResponse?,
    @b_2("adjusted_merchandize_total_tax")
    val adjustedMerchandizeTotalTax: Float?,
    @b_2("coupon_items")
    val couponItems: List<CouponItemResponse>?,
    @b_2("c_paymentDetails")
    val customPaymentDetails: List<OrderPaymentDetailsResponse>?,
    @b_2("c_orderExported")
    val cOrderExported: Boolean?,
    @b_2("c_orderExportedDate")
    val cOrderExportedDate: String?,
    @b_2("c_trackingUrl")
    val trackingUrl: String?,
    @b_2("c_showReturnForm")
    val cShowReturnForm: Boolean?,
    @b_2("c_shipmentInfoMessage")
    val cShipmentInfoMessage: String?,
    @b_2("c_mundipaggAntifraudApproved")
    val cMundipaggAntifraudApproved: Boolean?,
    @b_2("c_breadcrumb")
    val cBreadcrumb: String?,
    @b_2("c_stateMachineStatus")
    val currentStatus: String?,
    @b_2("c_invoice_consult_link")
    val invoiceConsultLink: String?,
    @b_2("c_pickupInstructions")
    val pickupInstructions: PickupInstructionsResponse?,
    @b_2("c_totalRefundedAmount")
    val totalRefundedAmount: Float?,
    @b_2("c_orderStatusUpdates")
    val orderStatusUpdates: OrderStatusUpdatesResponse?,
    @b_2("c_maxxingBasePointsEarned")
    val maxxingBasePointsEarned: String?,
    @b_2("c_maxxingBonusPointsEarned")
    val maxxingBonusPointsEarned: String?,
    @b_2("c_maxxingPointsBurned")
    val maxxingPointsBurned: String?,
    @b_2("c_maxxingPointsEarnedTotal")
    val maxxingPointsEarnedTotal: String?
)
