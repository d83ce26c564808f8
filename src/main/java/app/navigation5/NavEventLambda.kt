package app.navigation5

import kotlin.jvm.functions.Function1
import app.reviews.ui.ProductNavParams
import search.PickupStoreListRequest
import app.ui.navigation.NavController
import app.ui.navigation.NavHostController
import shop.model.Brand
import shop.model.Category
import shop.model.ProductSearch
import app.navigation4.Screen

/**
 * Each kind fixes one target; p must match the cast in that branch.
 */
class NavEventLambda(val navController: NavHostController, val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p: Any?): Any? = when (kind) {
        // Kinds 0, 2 and 8 do the same thing; 10 and else use openProduct instead.
        0 -> NavigationActions.navigateToProduct(navController, (p as ProductSearch).id, null)
        // 44 is the mask of the parameters left at their defaults
        1 -> (p as Brand).let { NavigationActions.navigateToBrand(navController, it.name, it.id, it.imageUrl, 44) }
        2 -> NavigationActions.navigateToProduct(navController, (p as ProductSearch).id, null)
        3 -> NavigationActions.navigateWithRequest(navController, Screen.ShoppingPickupFilterSelectStore, p as PickupStoreListRequest)
        // Same call as kind 1, including the default mask 44.
        4 -> (p as Brand).let { NavigationActions.navigateToBrand(navController, it.name, it.id, it.imageUrl, 44) }
        5 -> NavigationActions.navigateWithRequest(navController, Screen.ShoppingPickupFilterSelectStore, p as PickupStoreListRequest)
        6 -> (p as Category).let { NavigationActions.navigateToCategory(navController, it.id, it.name, it.alternativeUrl) }
        7 -> NavigationActions.openLink(navController, p as String)
        8 -> NavigationActions.navigateToProduct(navController, (p as ProductSearch).id, null)
        9 -> NavigationActions.openLink(navController, p as String)
        10 -> NavigationActions.openProduct(navController, (p as ProductSearch).id)
        11 -> {
            // The JSON of p fills the {params} placeholder; a route without that placeholder is
            // left unchanged and carries no params.
            NavController.f(navController, Screen.WishlistProductReviews.route.replace("{params}", (p as ProductNavParams).toJson2()))
            Unit
        }
        12 -> {
            NavController.f(navController, Screen.WishlistSubmitReview.route.replace("{params}", (p as ProductNavParams).toJson2()))
            Unit
        }
        // Same target as kind 12.
        13 -> {
            NavController.f(navController, Screen.WishlistSubmitReview.route.replace("{params}", (p as ProductNavParams).toJson2()))
            Unit
        }
        else -> NavigationActions.openProduct(navController, p as String)
    }
}
