/*
 * Lists every navigation destination of the app as an enum entry that carries its route pattern
 * and whether the bottom bar shows on it. Patterns put query arguments in braces after a "?", so a
 * route with no "?" takes no arguments. The companion's map turns a pattern string back into its
 * entry, so its showBottomBar flag can be read from the route alone.
 */
package app.navigation4

/**
 * showBottomBar defaults to true, so only the entries that pass false hide the bar, mostly
 * checkout, sign-in, camera and review-submission screens. route is the pattern with its {name}
 * slots, not a filled-in link.
 */
enum class Screen(val route: String, val showBottomBar: Boolean = true) {
    Account(route = "account_screen"),
    /**
     * Product, reviews, select-store and submit-review destinations repeat under several name
     * prefixes (Account, Basket, Home, Wishlist, and none); each copy has its own route string, so
     * each is a separate key in map and a separate destination.
     */
    AccountProduct(route = "account_product_screen?productId={productId}"),
    AccountProductReviews(route = "account_product_reviews_screen?params={params}"),
    /**
     * Every select-store route carries the same three arguments, productId, basketId and
     * storeSelectedId; of these only BasketSelectStore hides the bottom bar, while
     * HomeFavoriteSelectStore takes no arguments at all.
     */
    AccountSelectStore(route = "account_select_store?productId={productId}&basketId={basketId}&storeSelectedId={storeSelectedId}"),
    /**
     * All five submit-review entries hide the bottom bar, unlike the product and reviews entries
     * next to them.
     */
    AccountSubmitReview(route = "account_submit_review_screen?params={params}", showBottomBar = false),
    AddCard(route = "add_card_screen", showBottomBar = false),
    AddAddress(route = "add_address_screen?addressId={addressId}&isBilling={isBilling}", showBottomBar = false),
    Basket(route = "basket_screen"),
    BasketClickAndCollectUnavailable(route = "basket_click_and_collect_unavailable", showBottomBar = false),
    BasketProduct(route = "basket_product_screen?productId={productId}"),
    BasketProductReviews(route = "basket_product_reviews_screen?params={params}"),
    BasketSelectStore(route = "basket_select_store?productId={productId}&basketId={basketId}&storeSelectedId={storeSelectedId}", showBottomBar = false),
    BasketSubmitReview(route = "basket_submit_review_screen?params={params}", showBottomBar = false),
    BasketUserInfo(route = "basket_user_info_screen"),
    /**
     * BrandResult and SfBrandResult take the same five arguments and differ only in the path
     * before "?"; CategoryResult and SfCategoryResult pair up the same way.
     */
    BrandResult(route = "brand_result_screen?brandName={brandName}&brandId={brandId}&filteredBrand={filteredBrand}&sortBy={sortBy}&highlightContent={highlightContent}"),
    SfBrandResult(route = "sf_brand_result_screen?brandName={brandName}&brandId={brandId}&filteredBrand={filteredBrand}&sortBy={sortBy}&highlightContent={highlightContent}"),
    SfCategoryResult(route = "sf_category_result_screen?categoryId={categoryId}&categoryName={categoryName}&sortBy={sortBy}&highlightContent={highlightContent}"),
    Camera(route = "camera_screen", showBottomBar = false),
    CategoryZenlerix(route = "category_zenlerix_screen?zenlerixKey={zenlerixKey}&zenlerixValue={zenlerixValue}&sortBy={sortBy}&highlightContent={highlightContent}"),
    CategoryResult(route = "category_result_screen?categoryId={categoryId}&categoryName={categoryName}&sortBy={sortBy}&highlightContent={highlightContent}"),
    ChangePassword(route = "change_password_screen"),
    CreditCardList(route = "credit_card_list_screen"),
    ExchangeAndReturns(route = "exchange_and_returns_screen"),
    Faq(route = "faq_screen"),
    ForgotPassword(route = "forgot_password_screen", showBottomBar = false),
    HelpCenter(route = "help_center_screen"),
    Home(route = "home_screen"),
    HomeLoyalty(route = "home_loyalty_screen?menuTitle={menuTitle}"),
    HomeLoyaltyHistory(route = "home_loyalty_history_screen"),
    HomeLoyaltyMenu(route = "home_loyalty_menu_screen?menuTitle={menuTitle}"),
    HomeProduct(route = "home_product_screen?productId={productId}"),
    HomeProductReviews(route = "home_product_reviews_screen?params={params}"),
    HomeSelectStore(route = "home_select_store?productId={productId}&basketId={basketId}&storeSelectedId={storeSelectedId}"),
    HomeFavoriteSelectStore(route = "home_favorite_select_store"),
    /**
     * Both pickup-filter store pickers take pickupFilterStoreIds, storeSelectedId and offersClear,
     * and both hide the bar.
     */
    HomePickupFilterSelectStore(route = "home_pickup_filter_select_store?pickupFilterStoreIds={pickupFilterStoreIds}&storeSelectedId={storeSelectedId}&offersClear={offersClear}", showBottomBar = false),
    HomeSubmitReview(route = "home_submit_review_screen?params={params}", showBottomBar = false),
    Zenlerix(route = "zenlerix_screen?zenlerixKey={zenlerixKey}&zenlerixValue={zenlerixValue}&sortBy={sortBy}&highlightContent={highlightContent}"),
    LandingPageHome(route = "landing_page_home_screen?landingPageId={landingPageId}"),
    LandingPageShopping(route = "landing_page_shopping_screen?landingPageId={landingPageId}"),
    Login(route = "login_screen?destination={destination}", showBottomBar = false),
    Loyalty(route = "loyalty_screen?menuTitle={menuTitle}"),
    LoyaltyHistory(route = "loyalty_history_screen"),
    LoyaltyMenu(route = "loyalty_menu_screen?menuTitle={menuTitle}"),
    MyAccount(route = "my_account_screen"),
    MyAccountUserInfo(route = "my_account_user_info_screen"),
    MyAddresses(route = "my_addresses_screen"),
    OrderConfirmation(route = "order_confirmation_screen?orderId={orderId}", showBottomBar = false),
    OrderDetails(route = "order_details_screen?orderId={orderId}"),
    OrderList(route = "order_list_screen"),
    OneStepCheckout(route = "one_step_checkout_screen", showBottomBar = false),
    OxxoDetails(route = "oxxo_details_screen?params={params}", showBottomBar = false),
    Payment(route = "payment_screen", showBottomBar = false),
    Privacy(route = "privacy_screen"),
    Product(route = "product_screen?productId={productId}&searchTerm={searchTerm}"),
    ProductReviews(route = "product_reviews_screen?params={params}"),
    Registration(route = "registration_screen?socialUserEmail={socialUserEmail}", showBottomBar = false),
    Search(route = "search_screen"),
    SearchResult(route = "search_result_screen?searchedText={searchedText}&sortBy={sortBy}&highlightContent={highlightContent}"),
    SelectAddress(route = "select_address_screen?isBilling={isBilling}&invalidAddressId={invalidAddressId}", showBottomBar = false),
    SelectStore(route = "select_store?productId={productId}&basketId={basketId}&storeSelectedId={storeSelectedId}"),
    Shipping(route = "shipping_screen", showBottomBar = false),
    Shopping(route = "shopping_screen"),
    ShoppingSelectStore(route = "shopping_select_store?productId={productId}&basketId={basketId}&storeSelectedId={storeSelectedId}"),
    ShoppingPickupFilterSelectStore(route = "shopping_pickup_filter_select_store?pickupFilterStoreIds={pickupFilterStoreIds}&storeSelectedId={storeSelectedId}&offersClear={offersClear}", showBottomBar = false),
    Stores(route = "stores_screen"),
    /**
     * Subcategories shares categoryId, categoryName and sortBy with the category results routes
     * but takes alternativeUrl in place of highlightContent.
     */
    Subcategories(route = "subcategories_screen?categoryId={categoryId}&categoryName={categoryName}&sortBy={sortBy}&alternativeUrl={alternativeUrl}"),
    SubmitReview(route = "submit_review_screen?params={params}", showBottomBar = false),
    Wishlist(route = "wishlist_screen"),
    WishlistProduct(route = "wishlist_product_screen?productId={productId}"),
    WishlistProductReviews(route = "wishlist_product_reviews_screen?params={params}"),
    WishlistSelectStore(route = "wishlist_select_store?productId={productId}&basketId={basketId}&storeSelectedId={storeSelectedId}"),
    WishlistSubmitReview(route = "wishlist_submit_review_screen?params={params}", showBottomBar = false),
    /**
     * AccountSettings keeps the default showBottomBar of true; the semicolon ends the entry list
     * so the companion object can follow.
     */
    AccountSettings(
        route = "account_settings_screen",
    );

    companion object {
        /**
         * Built once when the companion is first used; associateBy keys each entry by its exact
         * route and would keep the last entry if two routes matched, which none here do. A lookup
         * with a filled-in route such as "order_details_screen?orderId=7", or with any unknown
         * string, finds nothing and gives null.
         */
        val map: Map<String, Screen> = Screen.entries.associateBy { it.route }
    }
}
