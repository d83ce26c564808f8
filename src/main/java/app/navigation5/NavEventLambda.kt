/*
 * Turns a kind code into a one-argument navigation handler. The argument arrives untyped and each
 * branch casts it to the type its target needs, so passing the wrong type for a kind throws
 * ClassCastException at call time. Several kinds lead to the same target.
 */
package app.navigation5

import app.reviews.ui.ProductNavParams
import search.PickupStoreListRequest
import androidx.navigation.NavHostController
import shop.model.Brand
import shop.model.Category
import shop.model.ProductSearch
import app.navigation4.Screen

class NavEventLambda(val navController: NavHostController, val kind: Int) : Function1<Any?, Unit> {
    override fun invoke(p: Any?): Unit = when (kind) {
        // Product events open the product by its id only, with null for the extra argument.
        0 -> navigateToProduct(navController, (p as ProductSearch).id, null)
        // The brand result, its highlight left at its default
        1 -> (p as Brand).let { navController.navigateToBrand(it.name, it.id) }
        2 -> navigateToProduct(navController, (p as ProductSearch).id, null)
        // Kinds 3 and 5 both open the pickup filter store picker, passing the request unchanged.
        3 -> navController.navigateWithPickupFilter(Screen.ShoppingPickupFilterSelectStore, p as PickupStoreListRequest)
        // Same call as kind 1.
        4 -> (p as Brand).let { navController.navigateToBrand(it.name, it.id) }
        5 -> navController.navigateWithPickupFilter(Screen.ShoppingPickupFilterSelectStore, p as PickupStoreListRequest)
        6 -> (p as Category).let { navigateToSubcategories(navController, it.id, it.name, it.alternativeUrl) }
        // Kinds 7 and 9 take a raw link string rather than a model object.
        7 -> openLink(navController, p as String)
        8 -> navigateToProduct(navController, (p as ProductSearch).id, null)
        9 -> openLink(navController, p as String)
        10 -> openProduct(navController, (p as ProductSearch).id)
        11 -> {
            // The review parameters are serialized with toJson2 and put into the route in place of
            // the {params} placeholder.
            navController.navigate(Screen.WishlistProductReviews.route.replace("{params}", (p as ProductNavParams).toJson2()))
            Unit
        }
        12 -> {
            navController.navigate(Screen.WishlistSubmitReview.route.replace("{params}", (p as ProductNavParams).toJson2()))
            Unit
        }
        13 -> {
            navController.navigate(Screen.WishlistSubmitReview.route.replace("{params}", (p as ProductNavParams).toJson2()))
            Unit
        }
        else -> openProduct(navController, p as String)
    }
}
