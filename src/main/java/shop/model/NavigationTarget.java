/*
 * Eighteen navigation destinations, covering the constants DeepLinkRouter.parse returns for known
 * redirectType strings. getEntries returns them cached in declaration order.
 */
package shop.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

/**
 * Only some of these are reachable through DeepLinkRouter.parse. UNIVERSAL_LINK is not.
 */
public enum NavigationTarget {
    ZENLERIX,
    LANDING_PAGE,
    PRODUCT_DETAIL,
    PRODUCT_SEARCH,
    EXTERNAL_URL,
    WISHLIST,
    ACCOUNT,
    ORDER_HISTORY,
    BEAUTY_CLUB_REQUIRED_LOGIN,
    BEAUTY_CLUB_MENU,
    HELP_CENTER,
    FAQ,
    STORES,
    EXCHANGE_AND_RETURNS,
    PRIVACY,
    BASKET,
    PREFERENCES,
    UNIVERSAL_LINK;

    @NotNull
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<NavigationTarget> getEntries() {
        return entries;
    }

    /**
     * Companion holds a DeepLinkRouter instance, but parse is static. The instance keeps no state,
     * so calling parse through it behaves like DeepLinkRouter.parse.
     */
    @NotNull
    public static final DeepLinkRouter Companion = new DeepLinkRouter();
}
