/*
 * Routes click results from screens to destinations through a NavHostController. Each instance is
 * bound to a caseId, and invoking it casts the untyped argument to the model that case expects. It
 * then pulls out identifiers or serialized parameters and either fills a route template or hands
 * off to a helper such as navigateToBrand or navigateToProductSearch. The same kind of input
 * appears under several caseIds, and the case the caller binds decides between Home screens and
 * their non-Home counterparts. A mismatch between caseId and argument type throws
 * ClassCastException at the cast.
 */
package app.navigation5

import androidx.navigation.NavHostController
import app.reviews.ui.ProductNavParams
import app.navigation4.Screen
import search.PickupStoreListRequest
import shop.model.Brand
import shop.model.Category
import shop.model.ProductSearch

/**
 * caseId 0 to 28 select the branches below; any other value falls to else, which treats the
 * argument as a Brand.
 */
class NavigationCallback(val navController: NavHostController, val caseId: Int) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        when (caseId) {
            0 -> {
                val menuTitle = p1 as String
                // Only the exact text ?menuTitle={menuTitle} is replaced, and the title is
                // appended as given. For menuTitle Rewards the route ends in ?menuTitle=Rewards,
                // while a route without that text is navigated to unchanged.
                val route = Screen.HomeLoyaltyMenu.route.replace("?menuTitle={menuTitle}", "?menuTitle=" + menuTitle)
                navController.navigate(route)
            }
            1 -> {
                val brand = p1 as Brand
                // Handle brand item click
                val brandId = brand.id
                val brandName = brand.name
                val alternativeUrl = brand.alternativeUrl
                // navigateToBrand takes the name before the id, and the brand cases 1, 9, 11, 16,
                // 19, 25 and else all pass them in this order.
                navController.navigateToBrand(brandName, brandId)
            }
            2 -> {
                val product = p1 as ProductSearch
                val productId = product.id
                // Cases 2, 5, 8 and 12 open the product through navigateToHomeProduct with only
                // its id, whereas cases 15, 18, 23, 24 and 28 use navigateToProductSearch with a
                // null third argument.
                navigateToHomeProduct(navController, productId)
            }
            3 -> {
                // Review screens take a whole ProductNavParams serialized by toJson2 in place of
                // {params`}`. String.replace substitutes every occurrence, and a route without the
                // placeholder is navigated to as is.
                val params = p1 as ProductNavParams
                // Replace the placeholder in the route with the navigation parameters
                val route = Screen.HomeSubmitReview.route.replace("{params}", params.toJson2())
                // Navigate to submit review screen using the updated route
                navController.navigate(route)
            }
            4 -> {
                val categoryName = p1 as String
                navController.navigateToCategory(categoryName)
            }
            5 -> {
                val item = p1 as ProductSearch
                val productId = item.id
                navigateToHomeProduct(navController, productId)
            }
            6 -> {
                // Cases 3, 6 and 7 target Home review screens, and cases 13, 14 and 22 target
                // their non-Home counterparts with the same substitution.
                val params = p1 as ProductNavParams
                // Replace the placeholder in the route with the navigation parameters
                val route = Screen.HomeProductReviews.route.replace("{params}", params.toJson2())
                // Navigate to product reviews screen using the updated route
                navController.navigate(route)
            }
            7 -> {
                val params = p1 as ProductNavParams
                val route = Screen.HomeSubmitReview.route.replace("{params}", params.toJson2())
                // Navigate to submit review screen using the updated route
                navController.navigate(route)
            }
            8 -> {
                val product = p1 as ProductSearch
                val productId = product.id
                navigateToHomeProduct(navController, productId)
            }
            9 -> {
                val item = p1 as Brand
                val brandId = item.id
                val brandName = item.name
                val alternativeUrl = item.alternativeUrl
                navController.navigateToBrand(brandName, brandId)
            }
            10 -> {
                val filterRequest = p1 as PickupStoreListRequest
                // Pickup store filtering goes to the Home store picker from case 10 and to the
                // Shopping store picker from cases 17 and 26, each carrying the
                // PickupStoreListRequest unchanged.
                val screen = Screen.HomePickupFilterSelectStore
                navController.navigateWithPickupFilter(screen, filterRequest)
            }
            11 -> {
                val item = p1 as Brand
                val brandId = item.id
                val brandName = item.name
                val alternativeUrl = item.alternativeUrl
                navController.navigateToBrand(brandName, brandId)
            }
            12 -> {
                val product = p1 as ProductSearch
                val productId = product.id
                navigateToHomeProduct(navController, productId)
            }
            13 -> {
                val params = p1 as ProductNavParams
                // Replace the placeholder in the route with the navigation parameters
                val route = Screen.ProductReviews.route.replace("{params}", params.toJson2())
                // Navigate to product reviews screen using the updated route
                navController.navigate(route)
            }
            14 -> {
                val params = p1 as ProductNavParams
                val route = Screen.SubmitReview.route.replace("{params}", params.toJson2())
                // Navigate to submit review screen using the updated route
                navController.navigate(route)
            }
            15 -> {
                val product = p1 as ProductSearch
                val productId = product.id
                // null is passed for the third parameter in every case that calls
                // navigateToProductSearch.
                navigateToProductSearch(navController, productId, null)
            }
            16 -> {
                val brand = p1 as Brand
                val brandId = brand.id
                val brandName = brand.name
                val alternativeUrl = brand.alternativeUrl
                navController.navigateToBrand(brandName, brandId)
            }
            17 -> {
                val filterRequest = p1 as PickupStoreListRequest
                val screen = Screen.ShoppingPickupFilterSelectStore
                navController.navigateWithPickupFilter(screen, filterRequest)
            }
            18 -> {
                val product = p1 as ProductSearch
                val productId = product.id
                navigateToProductSearch(navController, productId, null)
            }
            19 -> {
                val item = p1 as Brand
                val brandId = item.id
                val brandName = item.name
                val alternativeUrl = item.alternativeUrl
                navController.navigateToBrand(brandName, brandId)
            }
            20 -> {
                // Handle search item click
                val searchConcat = p1 as String
                // The raw string is the search text, and both search cases, 20 and 27, pass null
                // for the two arguments that follow it in navigateToSearchResult.
                val categoryId: String? = null
                val categoryName: String? = null
                navigateToSearchResult(navController, searchConcat, null, categoryName)
            }
            21 -> {
                val category = p1 as Category
                val categoryId = category.id
                val categoryName = category.name
                val alternativeUrl = category.alternativeUrl
                // Category clicks are the only case that forwards alternativeUrl, handing id, name
                // and alternativeUrl to navigateToSubcategories in that order.
                navigateToSubcategories(navController, categoryId, categoryName, alternativeUrl)
            }
            22 -> {
                val params = p1 as ProductNavParams
                val route = Screen.SubmitReview.route.replace("{params}", params.toJson2())
                // Navigate to submit review screen using the updated route
                navController.navigate(route)
            }
            23 -> {
                val product = p1 as ProductSearch
                val productId = product.id
                navigateToProductSearch(navController, productId, null)
            }
            24 -> {
                val item = p1 as ProductSearch
                val productId = item.id
                navigateToProductSearch(navController, productId, null)
            }
            25 -> {
                val item = p1 as Brand
                val brandId = item.id
                val brandName = item.name
                val alternativeUrl = item.alternativeUrl
                navController.navigateToBrand(brandName, brandId)
            }
            26 -> {
                val filterRequest = p1 as PickupStoreListRequest
                val screen = Screen.ShoppingPickupFilterSelectStore
                navController.navigateWithPickupFilter(screen, filterRequest)
            }
            27 -> {
                // Handle search item click
                val searchConcat = p1 as String
                val categoryId: String? = null
                val categoryName: String? = null
                navigateToSearchResult(navController, searchConcat, null, categoryName)
            }
            28 -> {
                val product = p1 as ProductSearch
                val productId = product.id
                navigateToProductSearch(navController, productId, null)
            }

            else -> {
                val item = p1 as Brand
                val brandId = item.id
                val brandName = item.name
                val alternativeUrl = item.alternativeUrl
                // Reached for any caseId outside 0 to 28, so such a value only works with a Brand
                // argument.
                navController.navigateToBrand(brandName, brandId)
            }
        }
    }
}
