/*
 * Turns a slot's redirect into navigation: most targets become a Screen route whose placeholders
 * are filled from the redirect's params, and the final step navigates to that route once. Product,
 * external-URL and universal-link targets act on their own inside the when and leave the route
 * null, so the final step does nothing for them. Text values placed into routes pass through
 * escapeUrlSpecial first.
 */
package app.home

import android.content.Context
import androidx.navigation.NavController
import app.navigation4.Screen
import app.navigation5.navigateToHomeProduct
import app.navigation5.navigateToProductSearch
import encoding.escapeUrlSpecial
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
    // A null route means no navigation, which covers a null type as well as a target whose
    // required param is missing.
    val route: String? = when (redirect.type) {
        // Without a landingPageId nothing opens; otherwise the id replaces the {landingPageId}
        // placeholder of the home or shopping route.
        NavigationTarget.LANDING_PAGE -> params.landingPageId?.let {
            (if (inShopping) Screen.LandingPageShopping else Screen.LandingPageHome).route
                .replace("{landingPageId}", escapeUrlSpecial(it))
        }
        // The app's product helpers (NavigationKt: the shopping tab's product with no search term, the home's product).
        NavigationTarget.PRODUCT_DETAIL -> {
            // The helpers navigate by themselves, so this branch returns null to keep the last
            // line from navigating a second time.
            params.productId?.let { if (inShopping) navigateToProductSearch(navController, it, null) else navigateToHomeProduct(navController, it) }
            null
        }
        // The checks run in order: brand first, then category, then search term. For example,
        // params holding both a brandId and a categoryId open BrandResult, and the category is
        // dropped.
        NavigationTarget.PRODUCT_SEARCH -> when {
            // Either brand field is enough; the missing one is filled with an empty string, and
            // {filteredBrand} is always emptied.
            params.brandId != null || params.brandName != null -> Screen.BrandResult.route
                .replace("{brandName}", escapeUrlSpecial(params.brandName.orEmpty()))
                .replace("{brandId}", params.brandId.orEmpty())
                .replace("{filteredBrand}", "")
                .replace("{sortBy}", params.sortBy?.name.orEmpty())
                .replace("{highlightContent}", escapeUrlSpecial(params.highlightContent.orEmpty()))
            // Here categoryId is known to be non-null, so only the category name can be empty.
            params.categoryId != null -> Screen.CategoryResult.route
                .replace("{categoryId}", escapeUrlSpecial(params.categoryId))
                .replace("{categoryName}", escapeUrlSpecial(params.categoryName.orEmpty()))
                .replace("{sortBy}", params.sortBy?.name.orEmpty())
                .replace("{highlightContent}", escapeUrlSpecial(params.highlightContent.orEmpty()))
            params.searchTerm != null -> Screen.SearchResult.route
                .replace("{searchedText}", escapeUrlSpecial(params.searchTerm))
                .replace("{sortBy}", params.sortBy?.name.orEmpty())
                .replace("{highlightContent}", escapeUrlSpecial(params.highlightContent.orEmpty()))
            else -> null
        }
        // A missing key or value leaves its placeholder empty instead of blocking navigation.
        NavigationTarget.ZENLERIX -> Screen.Zenlerix.route
            .replace("{zenlerixKey}", escapeUrlSpecial(params.zenlerixKey.orEmpty()))
            .replace("{zenlerixValue}", escapeUrlSpecial(params.zenlerixValue.orEmpty()))
            .replace("{sortBy}", params.sortBy?.name.orEmpty())
            .replace("{highlightContent}", escapeUrlSpecial(params.highlightContent.orEmpty()))
        // The URL opens outside the navigation graph, and a redirect with no externalUrl does
        // nothing.
        NavigationTarget.EXTERNAL_URL, NavigationTarget.UNIVERSAL_LINK -> {
            params.externalUrl?.let { openExternalUrl(context, it, null) }
            null
        }
        NavigationTarget.WISHLIST -> Screen.Wishlist.route
        NavigationTarget.ACCOUNT -> Screen.Account.route
        NavigationTarget.ORDER_HISTORY -> Screen.OrderList.route
        // Both loyalty routes are opened with an empty {menuTitle}.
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
