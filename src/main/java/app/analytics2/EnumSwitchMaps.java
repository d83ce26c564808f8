/*
 * Builds, once at class initialization, six int lookup tables that let switch statements over
 * Screen, AnalyticsEvent2, LoginMethod, LocationSearchMode, ProductSource and SelectionMode branch
 * on a small case number instead of on the constant itself. Each table is indexed by a constant's
 * ordinal() and holds the 1-based case number given to that constant, or 0 when it is given none.
 * The static block fills the tables in field declaration order, each through a local array that is
 * stored in its final field only after all its slots are set. A switch reads a table as
 * table[value.ordinal()] and dispatches on the number found there.
 */
package app.analytics2;

import app.navigation4.Screen;

/**
 * Tabelas de ordinais usadas pelos switch sobre enums
 */
public abstract class EnumSwitchMaps {
    /**
     * Indexed by Screen ordinal; the 73 Screen constants listed in the static block get case
     * numbers 1 to 73 in listing order, and any slot not assigned keeps the array's default of 0.
     */
    public static final int[] $SwitchMap$navigation$Screen;
    /**
     * Indexed by AnalyticsEvent2 ordinal; 26 of its 28 constants get numbers, while VIEW_HOME and
     * CART_UPDATED are never assigned and keep the default 0.
     */
    public static final int[] $SwitchMap$analytics$AnalyticsEvent2;
    /**
     * Indexed by LoginMethod ordinal; here each number equals ordinal plus one, for example GOOGLE
     * at ordinal 2 maps to 3.
     */
    public static final int[] $SwitchMap$analytics$LoginMethod;
    /**
     * Indexed by LocationSearchMode ordinal; numbers again equal ordinal plus one, so NONE at
     * ordinal 2 maps to 3.
     */
    public static final int[] $SwitchMap$analytics$LocationSearchMode;
    /**
     * Indexed by ProductSource ordinal; PLP_FILTER at ordinal 3 maps to 4, and the other three
     * follow the same ordinal plus one rule.
     */
    public static final int[] $SwitchMap$analytics$ProductSource;
    /**
     * Indexed by SelectionMode ordinal, with AUTO mapped to 1 and MANUAL to 2.
     */
    public static final int[] $SwitchMap$analytics$SelectionMode;

    static {
        // Sizing the array from values().length makes it match the Screen enum as loaded at run
        // time, so the ordinal of any loaded constant is a valid index, and a constant with no
        // assignment below just reads 0.
        int[] is = new int[Screen.values().length];
        // Each assignment sits in its own try so that a NoSuchFieldError, raised when the named
        // constant is absent from the loaded enum, skips only that one slot and class
        // initialization still completes; the skipped slot stays 0.
        try {
            // Account takes 1, and each later entry in this listing takes the next number.
            is[Screen.Account.ordinal()] = 1;
        } catch (NoSuchFieldError e1) {}
        try {
            is[Screen.AccountProduct.ordinal()] = 2;
        } catch (NoSuchFieldError e1) {}
        try {
            is[Screen.AccountProductReviews.ordinal()] = 3;
        } catch (NoSuchFieldError e1) {}
        try {
            is[Screen.AccountSelectStore.ordinal()] = 4;
        } catch (NoSuchFieldError e1) {}
        try {
            is[Screen.AccountSubmitReview.ordinal()] = 5;
        } catch (NoSuchFieldError e1) {}
        try {
            is[Screen.AccountSettings.ordinal()] = 6;
        } catch (NoSuchFieldError e1) {}
        try {
            is[Screen.AddCard.ordinal()] = 7;
        } catch (NoSuchFieldError e1) {}
        try {
            is[Screen.AddAddress.ordinal()] = 8;
        } catch (NoSuchFieldError e1) {}
        try {
            is[Screen.Basket.ordinal()] = 9;
        } catch (NoSuchFieldError e1) {}
        try {
            is[Screen.BasketClickAndCollectUnavailable.ordinal()] = 10;
        } catch (NoSuchFieldError e1) {}
        try {
            is[Screen.BasketProduct.ordinal()] = 11;
        } catch (NoSuchFieldError e1) {}
        try {
            is[Screen.BasketProductReviews.ordinal()] = 12;
        } catch (NoSuchFieldError e1) {}
        try {
            is[Screen.BasketSelectStore.ordinal()] = 13;
        } catch (NoSuchFieldError e1) {}
        try {
            is[Screen.BasketSubmitReview.ordinal()] = 14;
        } catch (NoSuchFieldError e1) {}
        try {
            is[Screen.BasketUserInfo.ordinal()] = 15;
        } catch (NoSuchFieldError e1) {}
        try {
            is[Screen.BrandResult.ordinal()] = 16;
        } catch (NoSuchFieldError e1) {}
        try {
            is[Screen.Camera.ordinal()] = 17;
        } catch (NoSuchFieldError e1) {}
        try {
            is[Screen.CategoryZenlerix.ordinal()] = 18;
        } catch (NoSuchFieldError e1) {}
        try {
            is[Screen.CategoryResult.ordinal()] = 19;
        } catch (NoSuchFieldError e1) {}
        try {
            is[Screen.ChangePassword.ordinal()] = 20;
        } catch (NoSuchFieldError e1) {}
        try {
            is[Screen.CreditCardList.ordinal()] = 21;
        } catch (NoSuchFieldError e1) {}
        try {
            is[Screen.ExchangeAndReturns.ordinal()] = 22;
        } catch (NoSuchFieldError e1) {}
        try {
            is[Screen.Faq.ordinal()] = 23;
        } catch (NoSuchFieldError e1) {}
        try {
            is[Screen.HelpCenter.ordinal()] = 24;
        } catch (NoSuchFieldError e1) {}
        try {
            is[Screen.Home.ordinal()] = 25;
        } catch (NoSuchFieldError e1) {}
        try {
            is[Screen.HomeLoyalty.ordinal()] = 26;
        } catch (NoSuchFieldError e1) {}
        try {
            is[Screen.HomeLoyaltyHistory.ordinal()] = 27;
        } catch (NoSuchFieldError e1) {}
        try {
            is[Screen.HomeLoyaltyMenu.ordinal()] = 28;
        } catch (NoSuchFieldError e1) {}
        try {
            is[Screen.HomeProduct.ordinal()] = 29;
        } catch (NoSuchFieldError e1) {}
        try {
            is[Screen.HomeProductReviews.ordinal()] = 30;
        } catch (NoSuchFieldError e1) {}
        try {
            is[Screen.HomeSelectStore.ordinal()] = 31;
        } catch (NoSuchFieldError e1) {}
        try {
            is[Screen.HomeFavoriteSelectStore.ordinal()] = 32;
        } catch (NoSuchFieldError e1) {}
        try {
            is[Screen.HomePickupFilterSelectStore.ordinal()] = 33;
        } catch (NoSuchFieldError e1) {}
        try {
            is[Screen.HomeSubmitReview.ordinal()] = 34;
        } catch (NoSuchFieldError e1) {}
        try {
            is[Screen.Zenlerix.ordinal()] = 35;
        } catch (NoSuchFieldError e1) {}
        try {
            is[Screen.ForgotPassword.ordinal()] = 36;
        } catch (NoSuchFieldError e1) {}
        try {
            is[Screen.LandingPageHome.ordinal()] = 37;
        } catch (NoSuchFieldError e1) {}
        try {
            is[Screen.LandingPageShopping.ordinal()] = 38;
        } catch (NoSuchFieldError e1) {}
        try {
            is[Screen.Login.ordinal()] = 39;
        } catch (NoSuchFieldError e1) {}
        try {
            is[Screen.Loyalty.ordinal()] = 40;
        } catch (NoSuchFieldError e1) {}
        try {
            is[Screen.LoyaltyHistory.ordinal()] = 41;
        } catch (NoSuchFieldError e1) {}
        try {
            is[Screen.LoyaltyMenu.ordinal()] = 42;
        } catch (NoSuchFieldError e1) {}
        try {
            is[Screen.MyAccount.ordinal()] = 43;
        } catch (NoSuchFieldError e1) {}
        try {
            is[Screen.MyAccountUserInfo.ordinal()] = 44;
        } catch (NoSuchFieldError e1) {}
        try {
            is[Screen.MyAddresses.ordinal()] = 45;
        } catch (NoSuchFieldError e1) {}
        try {
            is[Screen.OrderConfirmation.ordinal()] = 46;
        } catch (NoSuchFieldError e1) {}
        try {
            is[Screen.OrderDetails.ordinal()] = 47;
        } catch (NoSuchFieldError e1) {}
        try {
            is[Screen.OrderList.ordinal()] = 48;
        } catch (NoSuchFieldError e1) {}
        try {
            is[Screen.OneStepCheckout.ordinal()] = 49;
        } catch (NoSuchFieldError e1) {}
        try {
            is[Screen.OxxoDetails.ordinal()] = 50;
        } catch (NoSuchFieldError e1) {}
        try {
            is[Screen.Payment.ordinal()] = 51;
        } catch (NoSuchFieldError e1) {}
        try {
            is[Screen.Privacy.ordinal()] = 52;
        } catch (NoSuchFieldError e1) {}
        try {
            is[Screen.Product.ordinal()] = 53;
        } catch (NoSuchFieldError e1) {}
        try {
            is[Screen.ProductReviews.ordinal()] = 54;
        } catch (NoSuchFieldError e1) {}
        try {
            is[Screen.Registration.ordinal()] = 55;
        } catch (NoSuchFieldError e1) {}
        try {
            is[Screen.Search.ordinal()] = 56;
        } catch (NoSuchFieldError e1) {}
        try {
            is[Screen.SearchResult.ordinal()] = 57;
        } catch (NoSuchFieldError e1) {}
        try {
            is[Screen.SelectAddress.ordinal()] = 58;
        } catch (NoSuchFieldError e1) {}
        try {
            is[Screen.SelectStore.ordinal()] = 59;
        } catch (NoSuchFieldError e1) {}
        try {
            is[Screen.Shipping.ordinal()] = 60;
        } catch (NoSuchFieldError e1) {}
        try {
            is[Screen.Shopping.ordinal()] = 61;
        } catch (NoSuchFieldError e1) {}
        try {
            is[Screen.ShoppingSelectStore.ordinal()] = 62;
        } catch (NoSuchFieldError e1) {}
        try {
            is[Screen.ShoppingPickupFilterSelectStore.ordinal()] = 63;
        } catch (NoSuchFieldError e1) {}
        try {
            is[Screen.Stores.ordinal()] = 64;
        } catch (NoSuchFieldError e1) {}
        try {
            is[Screen.Subcategories.ordinal()] = 65;
        } catch (NoSuchFieldError e1) {}
        try {
            is[Screen.SubmitReview.ordinal()] = 66;
        } catch (NoSuchFieldError e1) {}
        try {
            is[Screen.Wishlist.ordinal()] = 67;
        } catch (NoSuchFieldError e1) {}
        try {
            is[Screen.WishlistProduct.ordinal()] = 68;
        } catch (NoSuchFieldError e1) {}
        try {
            is[Screen.WishlistProductReviews.ordinal()] = 69;
        } catch (NoSuchFieldError e1) {}
        try {
            is[Screen.WishlistSelectStore.ordinal()] = 70;
        } catch (NoSuchFieldError e1) {}
        try {
            is[Screen.WishlistSubmitReview.ordinal()] = 71;
        } catch (NoSuchFieldError e1) {}
        try {
            // Numbers follow this listing order rather than Screen's declaration order, so a
            // Screen's case number need not equal its ordinal plus one; the two Sf entries take
            // the last numbers, 72 and 73.
            is[Screen.SfBrandResult.ordinal()] = 72;
        } catch (NoSuchFieldError e1) {}
        try {
            is[Screen.SfCategoryResult.ordinal()] = 73;
        } catch (NoSuchFieldError e1) {}
        // Stored only after every slot is written, and because the JVM completes class
        // initialization before other threads can read the field, no reader sees a partly filled
        // table.
        $SwitchMap$navigation$Screen = is;
        // The length is 28, one slot per AnalyticsEvent2 constant, so every ordinal from 0 to 27
        // is a valid index.
        int[] is1 = new int[AnalyticsEvent2.values().length];
        try {
            // ADD_FAVORITE_STORE has ordinal 0, so is1[0] becomes 1; entries through VIEW_CART, at
            // ordinal 19 with number 20, follow this ordinal plus one pattern.
            is1[AnalyticsEvent2.ADD_FAVORITE_STORE.ordinal()] = 1;
        } catch (NoSuchFieldError e1) {}
        try {
            is1[AnalyticsEvent2.ADD_PAYMENT_INFO.ordinal()] = 2;
        } catch (NoSuchFieldError e1) {}
        try {
            is1[AnalyticsEvent2.ADD_SHIPPING_INFO.ordinal()] = 3;
        } catch (NoSuchFieldError e1) {}
        try {
            is1[AnalyticsEvent2.ADD_TO_CART.ordinal()] = 4;
        } catch (NoSuchFieldError e1) {}
        try {
            is1[AnalyticsEvent2.ADD_TO_WISHLIST.ordinal()] = 5;
        } catch (NoSuchFieldError e1) {}
        try {
            is1[AnalyticsEvent2.BEGIN_CHECKOUT.ordinal()] = 6;
        } catch (NoSuchFieldError e1) {}
        try {
            is1[AnalyticsEvent2.CAMPAIGN_DETAILS.ordinal()] = 7;
        } catch (NoSuchFieldError e1) {}
        try {
            is1[AnalyticsEvent2.LOGIN.ordinal()] = 8;
        } catch (NoSuchFieldError e1) {}
        try {
            is1[AnalyticsEvent2.LOGIN_ERROR.ordinal()] = 9;
        } catch (NoSuchFieldError e1) {}
        try {
            is1[AnalyticsEvent2.PURCHASE.ordinal()] = 10;
        } catch (NoSuchFieldError e1) {}
        try {
            is1[AnalyticsEvent2.REFUND.ordinal()] = 11;
        } catch (NoSuchFieldError e1) {}
        try {
            is1[AnalyticsEvent2.REMOVE_FROM_CART.ordinal()] = 12;
        } catch (NoSuchFieldError e1) {}
        try {
            is1[AnalyticsEvent2.SELECT_CONTENT.ordinal()] = 13;
        } catch (NoSuchFieldError e1) {}
        try {
            is1[AnalyticsEvent2.SELECT_ITEM.ordinal()] = 14;
        } catch (NoSuchFieldError e1) {}
        try {
            is1[AnalyticsEvent2.SELECT_PROMOTION.ordinal()] = 15;
        } catch (NoSuchFieldError e1) {}
        try {
            is1[AnalyticsEvent2.SEARCH.ordinal()] = 16;
        } catch (NoSuchFieldError e1) {}
        try {
            is1[AnalyticsEvent2.SEARCH_STORE.ordinal()] = 17;
        } catch (NoSuchFieldError e1) {}
        try {
            is1[AnalyticsEvent2.SHARE.ordinal()] = 18;
        } catch (NoSuchFieldError e1) {}
        try {
            is1[AnalyticsEvent2.SIGN_UP.ordinal()] = 19;
        } catch (NoSuchFieldError e1) {}
        try {
            is1[AnalyticsEvent2.VIEW_CART.ordinal()] = 20;
        } catch (NoSuchFieldError e1) {}
        try {
            // From here the pattern shifts: VIEW_ITEM is declared at ordinal 22, after VIEW_HOME
            // and OUT_OF_STOCK, yet gets 21, so is1[22] = 21.
            is1[AnalyticsEvent2.VIEW_ITEM.ordinal()] = 21;
        } catch (NoSuchFieldError e1) {}
        try {
            is1[AnalyticsEvent2.VIEW_ITEM_LIST.ordinal()] = 22;
        } catch (NoSuchFieldError e1) {}
        try {
            is1[AnalyticsEvent2.VIEW_PROMOTION.ordinal()] = 23;
        } catch (NoSuchFieldError e1) {}
        try {
            is1[AnalyticsEvent2.VIEW_SEARCH_RESULTS.ordinal()] = 24;
        } catch (NoSuchFieldError e1) {}
        try {
            is1[AnalyticsEvent2.VIEW_SEARCH_STORE_RESULTS.ordinal()] = 25;
        } catch (NoSuchFieldError e1) {}
        try {
            // OUT_OF_STOCK, declared at ordinal 21, gets the last number 26, so is1[21] = 26;
            // VIEW_HOME at ordinal 20 and CART_UPDATED at ordinal 27 receive nothing.
            is1[AnalyticsEvent2.OUT_OF_STOCK.ordinal()] = 26;
        } catch (NoSuchFieldError e1) {}
        $SwitchMap$analytics$AnalyticsEvent2 = is1;
        // Three LoginMethod constants give a length-3 array, and all three of its slots are filled
        // below.
        int[] is2 = new int[LoginMethod.values().length];
        try {
            is2[LoginMethod.EMAIL.ordinal()] = 1;
        } catch (NoSuchFieldError e1) {}
        try {
            is2[LoginMethod.FACEBOOK.ordinal()] = 2;
        } catch (NoSuchFieldError e1) {}
        try {
            is2[LoginMethod.GOOGLE.ordinal()] = 3;
        } catch (NoSuchFieldError e1) {}
        $SwitchMap$analytics$LoginMethod = is2;
        // All three constants are numbered, NONE included, so no slot of this table is left at 0
        // while the enum keeps these constants.
        int[] is3 = new int[LocationSearchMode.values().length];
        try {
            is3[LocationSearchMode.AUTOCOMPLETE.ordinal()] = 1;
        } catch (NoSuchFieldError e1) {}
        try {
            is3[LocationSearchMode.GPS.ordinal()] = 2;
        } catch (NoSuchFieldError e1) {}
        try {
            is3[LocationSearchMode.NONE.ordinal()] = 3;
        } catch (NoSuchFieldError e1) {}
        $SwitchMap$analytics$LocationSearchMode = is3;
        // All four ProductSource constants are covered, from FAVORITE at 1 to PLP_FILTER at 4.
        int[] is4 = new int[ProductSource.values().length];
        try {
            is4[ProductSource.FAVORITE.ordinal()] = 1;
        } catch (NoSuchFieldError e1) {}
        try {
            is4[ProductSource.PRODUCT.ordinal()] = 2;
        } catch (NoSuchFieldError e1) {}
        try {
            is4[ProductSource.CHECKOUT.ordinal()] = 3;
        } catch (NoSuchFieldError e1) {}
        try {
            is4[ProductSource.PLP_FILTER.ordinal()] = 4;
        } catch (NoSuchFieldError e1) {}
        $SwitchMap$analytics$ProductSource = is4;
        // SelectionMode's size comes from its own values(); only AUTO and MANUAL receive numbers
        // here, and any further constants would read 0.
        int[] is5 = new int[SelectionMode.values().length];
        try {
            is5[SelectionMode.AUTO.ordinal()] = 1;
        } catch (NoSuchFieldError e1) {}
        try {
            is5[SelectionMode.MANUAL.ordinal()] = 2;
        } catch (NoSuchFieldError e1) {}
        // This is the last assignment in the static block, so once it runs all six tables are set
        // and the class has no further state to prepare.
        $SwitchMap$analytics$SelectionMode = is5;
    }
}
