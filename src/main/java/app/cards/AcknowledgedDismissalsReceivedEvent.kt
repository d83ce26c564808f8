/*
 * Event carrying a list of acknowledged banner dismissals, each timestamped.
 */
package app.cards

data class AcknowledgedDismissalsReceivedEvent(
    val acknowledgedDismissals: List<AcknowledgedBannerDismissal>
)
