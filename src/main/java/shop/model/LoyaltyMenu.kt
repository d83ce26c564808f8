/*
 * Groups an optional small banner with loyalty level info and menu items.
 */
package shop.model

data class LoyaltyMenu(
    val smallBanner: Banner2?,
    val levelsInfo: ArrayList<LoyaltyLevel>,
    val items: ArrayList<LoyaltyMenuItem>
)
