/*
 * Pairs an item id with an optional variation id for tracking.
 */
package app.analytics2

data class TrackingItemParams(
    val itemId: String,
    val variationId: String?
)
