/*
 * Holds the parameters of a view-promotion analytics event: the promotion, its creative and slot,
 * the location and the listed items.
 */
package app.analytics2

import app.task.AnalyticsEventParams

data class ViewPromotionEventParams(
    val creativeName: String,
    val creativeSlot: String?,
    val locationId: String,
    val promotionId: String,
    val promotionName: String,
    val promotionPosition: Int?,
    val items: List<ItemEventParams>,
    val slotConfigDescription: String?,
    val slotId: String?
) : AnalyticsEventParams(AnalyticsEvent2.VIEW_PROMOTION)
