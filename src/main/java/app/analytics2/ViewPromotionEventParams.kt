package app.analytics2

import app.task.AnalyticsEventParams

/**
 * Items are untyped; creative slot, position, slot config and slot id may be null.
 */
data class ViewPromotionEventParams(
    val creativeName: String,
    val creativeSlot: String?,
    val locationId: String,
    val promotionId: String,
    val promotionName: String,
    val promotionPosition: Int?,
    val items: List<*>,
    val slotConfigDescription: String?,
    val slotId: String?
) : AnalyticsEventParams(AnalyticsEventName.VIEW_PROMOTION)
