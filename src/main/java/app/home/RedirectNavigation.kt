package app.home

import android.content.Context
import androidx.navigation.NavController
import app.navigation4.Screen
import encoding.urlEncode
import links.openExternalUrl
import shop.model.NavigationTarget
import shop.model.Redirect2

/**
 * Opens the screen a slot's redirect names (banners, quick links, categories, text buttons of the
 * home and of landing pages). Product and landing-page targets open the copy of the tab the slot
 * was shown in ([inShopping]); a redirect the app has no screen for opens nothing.
 */
fun navigateToRedirect(navController: NavController, context: Context, redirect: Redirect2, inShopping: Boolean = false) {
    val params = redirect.params
    val route: String? = when (redirect.type) {
        NavigationTarget.LANDING_PAGE -> params.landingPageId?.let {
            (if (inShopping) Screen.LandingPageShopping else Screen.LandingPageHome).route
                .replace("{landingPageId}", urlEncode(it))
        }
        NavigationTarget.PRODUCT_DETAIL -> params.productId?.let {
            if (inShopping) Screen.Product.route.replace("{productId}", urlEncode(it)).replace("{searchTerm}", "")
            else Screen.HomeProduct.route.replace("{productId}", urlEncode(it))
        }
        NavigationTarget.PRODUCT_SEARCH -> when {
            params.brandId != null || params.brandName != null -> Screen.BrandResult.route
                .replace("{brandName}", urlEncode(params.brandName.orEmpty()))
                .replace("{brandId}", params.brandId.orEmpty())
                .replace("{filteredBrand}", "")
                .replace("{sortBy}", params.sortBy?.name.orEmpty())
                .replace("{highlightContent}", urlEncode(params.highlightContent.orEmpty()))
            params.categoryId != null -> Screen.CategoryResult.route
                .replace("{categoryId}", urlEncode(params.categoryId))
                .replace("{categoryName}", urlEncode(params.categoryName.orEmpty()))
                .replace("{sortBy}", params.sortBy?.name.orEmpty())
                .replace("{highlightContent}", urlEncode(params.highlightContent.orEmpty()))
            params.searchTerm != null -> Screen.SearchResult.route
                .replace("{searchedText}", urlEncode(params.searchTerm))
                .replace("{sortBy}", params.sortBy?.name.orEmpty())
                .replace("{highlightContent}", urlEncode(params.highlightContent.orEmpty()))
            else -> null
        }
        NavigationTarget.ZENLERIX -> Screen.Zenlerix.route
            .replace("{zenlerixKey}", urlEncode(params.zenlerixKey.orEmpty()))
            .replace("{zenlerixValue}", urlEncode(params.zenlerixValue.orEmpty()))
            .replace("{sortBy}", params.sortBy?.name.orEmpty())
            .replace("{highlightContent}", urlEncode(params.highlightContent.orEmpty()))
        NavigationTarget.EXTERNAL_URL, NavigationTarget.UNIVERSAL_LINK -> {
            params.externalUrl?.let { openExternalUrl(context, it, null) }
            null
        }
        NavigationTarget.WISHLIST -> Screen.Wishlist.route
        NavigationTarget.ACCOUNT -> Screen.Account.route
        NavigationTarget.ORDER_HISTORY -> Screen.OrderList.route
        NavigationTarget.BEAUTY_CLUB_REQUIRED_LOGIN -> Screen.HomeLoyalty.route.replace("{menuTitle}", "")
        NavigationTarget.BEAUTY_CLUB_MENU -> Screen.HomeLoyaltyMenu.route.replace("{menuTitle}", "")
        NavigationTarget.HELP_CENTER -> Screen.HelpCenter.route
        NavigationTarget.FAQ -> Screen.Faq.route
        NavigationTarget.STORES -> Screen.Stores.route
        NavigationTarget.EXCHANGE_AND_RETURNS -> Screen.ExchangeAndReturns.route
        NavigationTarget.PRIVACY -> Screen.Privacy.route
        NavigationTarget.BASKET -> Screen.Basket.route
        NavigationTarget.PREFERENCES -> Screen.AccountSettings.route
        null -> null
    }
    route?.let { navController.navigate(it) }
}
