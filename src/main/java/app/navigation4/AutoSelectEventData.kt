package app.navigation4

/**
 * A tab of the bottom bar: the route of its graph, its title and its selected and unselected
 * icons (HomeTab, ShoppingTab, BasketTab, WishlistTab, AccountTab).
 */
abstract class AutoSelectEventData(
    val route: String,
    val titleRes: Int,
    val selectedIcon: Int,
    val unselectedIcon: Int,
)
