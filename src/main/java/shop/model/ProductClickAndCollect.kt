/*
 * Holds click-and-collect flags and the optional favorite store name.
 */
package shop.model

data class ProductClickAndCollect(
    val enabled: Boolean,
    val availableInFavoriteStore: Boolean?,
    val favoriteStoreName: String?
)
