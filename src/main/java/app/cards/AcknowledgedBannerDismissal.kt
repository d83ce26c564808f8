package app.cards

/**
 * @property bannerId The ID of the banner that was dismissed.
 * @property dismissalTimeMs The time in milliseconds when the dismissal occurred.
 */
data class AcknowledgedBannerDismissal(
    val bannerId: String,
    val dismissalTimeMs: Long
)
