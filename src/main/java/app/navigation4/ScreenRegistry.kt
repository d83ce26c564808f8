package app.navigation4

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.home.navigateToRedirect
import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.feed2.BrandResultScreen
import app.feed2.CategoryResultScreen
import app.feed2.ShoppingScreen
import app.feed2.SubcategoryScreen
import app.home.HomeScreen
import app.home.LandingPageScreen
import app.product.ui.ProductScreen
import camera.CameraScreen
import listing.SearchResultScreen
import listing.ZenlerixScreen
import loyalty.AccountHeader
import wishlist.WishlistScreen

/**
 * The screens the nav graph draws through one object: each member reads its route's arguments
 * (as text, named as in [Screen]) from its own back-stack entry and calls the part's entry
 * composable with the controller and those arguments.
 */
class ScreenRegistry(val navController: NavHostController, val context: Context) {

    // The route's own entry (the owner its destination is drawn in): the current one is already the next
    // route's while this one is still drawn on leaving, and its arguments are not this route's.
    @Composable
    private fun argument(name: String): String? =
        ((LocalViewModelStoreOwner.current as? NavBackStackEntry) ?: navController.currentBackStackEntry)?.arguments?.getString(name)

    @Composable
    fun getHomeScreen() {
        HomeScreen(navController)
    }

    @Composable
    fun getShoppingScreen() {
        ShoppingScreen(navController)
    }

    @Composable
    fun getSubcategoryScreen() {
        SubcategoryScreen(
            navController,
            argument("categoryId"),
            argument("categoryName"),
            argument("sortBy"),
            argument("alternativeUrl")
        )
    }

    @Composable
    fun getLandingPageScreen() {
        LandingPageScreen(navController, argument("landingPageId"))
    }

    @Composable
    fun getProductScreen() {
        ProductScreen(navController, argument("productId"), argument("searchTerm"))
    }

    @Composable
    fun getZenlerixScreen() {
        ZenlerixScreen(
            navController,
            argument("zenlerixKey"),
            argument("zenlerixValue"),
            argument("sortBy"),
            argument("highlightContent")
        )
    }

    @Composable
    fun getCameraScreen() {
        CameraScreen(navController)
    }

    @Composable
    fun getSearchResultScreen() {
        SearchResultScreen(
            navController,
            argument("searchedText"),
            argument("sortBy"),
            argument("highlightContent")
        )
    }

    @Composable
    fun getCategoryResultScreen() {
        CategoryResultScreen(
            navController,
            argument("categoryId"),
            argument("categoryName"),
            argument("sortBy"),
            argument("highlightContent")
        )
    }

    @Composable
    fun getBrandResultScreen() {
        BrandResultScreen(
            navController,
            argument("brandName"),
            argument("brandId"),
            argument("filteredBrand"),
            argument("sortBy"),
            argument("highlightContent")
        )
    }

    @Composable
    fun getWishlistScreen() {
        WishlistScreen(navController)
    }

    @Composable
    fun getLoyaltyScreen() {
        // The code's entry with the route's links: log-in, and the history and menu in the same tab's copy of their routes.
        val home = navController.currentBackStackEntry?.destination?.route?.startsWith("home_") == true
        AccountHeader(
            argument("menuTitle"),
            { navController.navigate(Screen.Login.route.substringBefore('?')) },
            { navController.navigate((if (home) Screen.HomeLoyaltyHistory else Screen.LoyaltyHistory).route) },
            { title -> navController.navigate((if (home) Screen.HomeLoyaltyMenu else Screen.LoyaltyMenu).route.replace("{menuTitle}", Uri.encode(title))) },
            { redirect -> navigateToRedirect(navController, context, redirect as shop.model.Redirect2) },
            Modifier.verticalScroll(rememberScrollState()).testTag("loyalty_screen"),
        )
    }
}
