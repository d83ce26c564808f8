/*
 * Holds an order's price figures and loyalty points; nullable ones, such as tax, discount, refund
 * or shipping, may be absent.
 */
package app.order.compose

import shop.model.LoyaltyPoints

data class OrderPrices(
    val total: Float,
    val subtotal: Float,
    val tax: Float?,
    val discount: Float?,
    val totalRefunded: Float?,
    val prepaidAmount: Float,
    val totalToPay: Float,
    val redeemedLoyaltyPoints: Int?,
    val shipping: Float?,
    val loyaltyPoints: LoyaltyPoints?
)
