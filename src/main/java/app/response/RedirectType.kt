/*
 * Maps each redirect name in the JSON to a NavigationTarget, carried in value. Gson matches on the
 * SerializedName string, not on the constant name. So INTERNAL reads "UniversalLink", and a
 * constant can be renamed without changing the wire format.
 */
package app.response

import com.google.gson.annotations.SerializedName as b_2
import shop.model.NavigationTarget

/**
 * A JSON string that matches no SerializedName here decodes to null rather than failing, as Gson
 * does for unknown enum values.
 */
enum class RedirectType(val value: NavigationTarget) {
    @b_2("ProductDetail")
    PRODUCT_DETAIL(NavigationTarget.PRODUCT_DETAIL),

    @b_2("ProductSearch")
    PRODUCT_SEARCH(NavigationTarget.PRODUCT_SEARCH),

    @b_2("Zenlerix")
    ZENLERIX(NavigationTarget.ZENLERIX),

    @b_2("LandingPage")
    LANDING_PAGE(NavigationTarget.LANDING_PAGE),

    @b_2("ExternalUrl")
    EXTERNAL_URL(NavigationTarget.EXTERNAL_URL),

    @b_2("UniversalLink")
    INTERNAL(NavigationTarget.UNIVERSAL_LINK),

    @b_2("Basket")
    BASKET(NavigationTarget.BASKET),

    @b_2("Wishlist")
    WISHLIST(NavigationTarget.WISHLIST),

    /**
     * LOYALTY, LOYALTY_HISTORY and ORDER_LIST point at targets with other names, so value is not
     * always named like its constant.
     */
    @b_2("Loyalty")
    LOYALTY(NavigationTarget.BEAUTY_CLUB_MENU),

    @b_2("LoyaltyHistory")
    LOYALTY_HISTORY(NavigationTarget.BEAUTY_CLUB_REQUIRED_LOGIN),

    @b_2("OrderList")
    ORDER_LIST(NavigationTarget.ORDER_HISTORY),

    @b_2("Stores")
    STORES(NavigationTarget.STORES),

    @b_2("HelpCenter")
    HELP_CENTER(NavigationTarget.HELP_CENTER),

    @b_2("Privacy")
    PRIVACY(NavigationTarget.PRIVACY),

    @b_2("Preferences")
    PREFERENCES(NavigationTarget.PREFERENCES),

    @b_2("Account")
    ACCOUNT(NavigationTarget.ACCOUNT),

    @b_2("Faq")
    FAQ(NavigationTarget.FAQ),

    @b_2("ExchangesAndReturns")
    EXCHANGE_AND_RETURNS(NavigationTarget.EXCHANGE_AND_RETURNS);
}
