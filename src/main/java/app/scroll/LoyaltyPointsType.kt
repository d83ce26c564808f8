package app.scroll

/**
 * The kind of a loyalty-points line of an order: the summary, points earned, bonus points or points used.
 */
enum class LoyaltyPointsType {
    SUMMARY,
    EARNED,
    BONUS,
    USED
}
