package app.home

import androidx.compose.runtime.Composable
import app.widget.LoyaltyProgressHeader
import shop.model.LoyaltyScore

/**
 * The home's loyalty row (ComposableContentLambda's mode 0, missing; written from that caller): the
 * member's level and her spend against the next level's goal (what she spent plus what she lacks).
 * [enabled] shows the goal and the keep-level card; [dismissible] hides the card.
 */
@Composable
fun loyaltyScoreRow(loyaltyScore: LoyaltyScore, enabled: Boolean, dismissible: Boolean) {
    LoyaltyProgressHeader(loyaltyScore, loyaltyScore.moneySpent + (loyaltyScore.remainingMoney ?: 0f), enabled, dismissible)
}
