/*
 * Summarises an order search hit with status, date, total, products and searchTermNotFound.
 */
package shop.model

import java.util.Date

data class OrderSearch(
  val orderNumber: String,
  val status: OrderStatus?,
  val statusName: String,
  val createdDate: Date?,
  val total: Float,
  val products: List<OrderSearchProduct>,
  val searchTermNotFound: String?
)
