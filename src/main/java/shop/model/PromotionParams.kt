package shop.model

/**
 * Promotion event parameters
 */
data class PromotionParams(
    val creativeName: String,

    val creativeSlot: String?,

    val locationId: String,

    val promotionId: String,

    val promotionName: String,

    val promotionPosition: Int?,

    val slotConfigDescription: String?,

    val slotId: String?
)
