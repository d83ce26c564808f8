/*
 * Groups an order number, its creation date and items, outside AnalyticsEventParams.
 */
package app.analytics2

import java.util.Date

data class VtexConversionEvent(
    val orderNumber: String,
    val creationDate: Date,
    val items: List<ItemEventParams>
)
