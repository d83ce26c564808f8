package shop.model;

import org.jetbrains.annotations.Nullable;

public final class DeepLinkRouter {

    /**
     * Parse a redirectType string to a NavigationTarget.
     */
    @Nullable
    public static NavigationTarget parse(String redirectType) {

        // A switch on a null String throws NullPointerException, so null must return before it.
        if (redirectType == null)
            return null;

        // Matching is exact and case-sensitive, so "account" or " Account" yields null. Unknown
        // strings also yield null. UNIVERSAL_LINK is never returned.
        // "LoyaltyHistory" and "Loyalty" map to two different beauty club targets.
        switch (redirectType) {
            case "Account": return NavigationTarget.ACCOUNT;
            case "OrderList": return NavigationTarget.ORDER_HISTORY;
            case "Wishlist": return NavigationTarget.WISHLIST;
            case "Preferences": return NavigationTarget.PREFERENCES;
            case "LoyaltyHistory": return NavigationTarget.BEAUTY_CLUB_REQUIRED_LOGIN;
            case "Loyalty": return NavigationTarget.BEAUTY_CLUB_MENU;
            case "Privacy": return NavigationTarget.PRIVACY;
            case "Basket": return NavigationTarget.BASKET;
            case "ExchangesAndReturns": return NavigationTarget.EXCHANGE_AND_RETURNS;
            case "ProductSearch": return NavigationTarget.PRODUCT_SEARCH;
            case "ProductDetail": return NavigationTarget.PRODUCT_DETAIL;
            case "Stores": return NavigationTarget.STORES;
            case "Faq": return NavigationTarget.FAQ;
            case "HelpCenter": return NavigationTarget.HELP_CENTER;
            case "Zenlerix": return NavigationTarget.ZENLERIX;
            case "LandingPage": return NavigationTarget.LANDING_PAGE;
            case "ExternalUrl": return NavigationTarget.EXTERNAL_URL;
            default: return null;
        }
    }
}
