package shared

import app.scroll.LoyaltyPointsType

/** One line of an order's loyalty points: its kind and its points (negative when used). */
data class LoyaltyPointsEntry(val type: LoyaltyPointsType, val points: Int)
