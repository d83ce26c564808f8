/*
 * Describes a selected promotion and its items, tied to SELECT_PROMOTION; creative slot, position,
 * slot config and slot id may be null.
 */
package app.analytics2

import app.task.AnalyticsEventParams

data class SelectPromotionEventParams(
    val creativeName: String,
    val creativeSlot: String?,
    val locationId: String,
    val promotionId: String,
    val promotionName: String,
    val promotionPosition: Int?,
    val items: List<ItemEventParams>,
    val slotConfigDescription: String?,
    val slotId: String?
) : AnalyticsEventParams(
    event = AnalyticsEvent2.SELECT_PROMOTION
)
