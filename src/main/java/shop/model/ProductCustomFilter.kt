package shop.model

/**
 * A selected value of a custom refinement; the search groups them by [type].
 */
data class ProductCustomFilter(
    val type: FilterAttribute?,
    val value: String
)
