/*
 * Turns the app's analytics enums and screens into the string labels its events carry, and turns
 * lists of items into bundles. E gives each Screen a label, and nested screens reuse their base
 * screen's label through one recursive call. F builds one Bundle per item and writes most string
 * fields through y, which cleans the key and cuts the value; numbers are put directly. H maps a
 * zero-based index into 1..6. Every member is a static function of the companion, and none of them
 * keeps state.
 */
package com.bumptech.glide

import android.os.Bundle
import android.os.Parcelable
import app.analytics2.ItemEventParams
import app.analytics2.LocationSearchMode
import app.analytics2.LoginMethod
import app.analytics2.ProductSource
import app.navigation4.Screen
import java.text.Normalizer
import java.util.Locale
import kotlin.text.Regex

/**
 * The app's analytics mappers (moved here from the rest of d_2, which holds library internals):
 * enum labels, screen names, item bundles and Firebase-safe keys.
 */
abstract class d_2 {
    companion object {
        @JvmStatic
        fun B(loginMethod: LoginMethod): String = when (loginMethod) {
            // Email login is reported as "digital", not "email". The when has no else branch, so a
            // new LoginMethod value will not compile until it gets a branch here.
            LoginMethod.EMAIL -> "digital"
            LoginMethod.FACEBOOK -> "facebook"
            LoginMethod.GOOGLE -> "google"
        }

        @JvmStatic
        fun C(source: ProductSource): String = when (source) {
            // The label is the constant's name in lower case, and PLP_FILTER keeps its underscore
            // as "plp_filter".
            ProductSource.FAVORITE -> "favorite"
            ProductSource.PRODUCT -> "product"
            ProductSource.CHECKOUT -> "checkout"
            ProductSource.PLP_FILTER -> "plp_filter"
        }

        @JvmStatic
        fun D(mode: LocationSearchMode): String = when (mode) {
            // NONE is still reported, as the literal "none", instead of being left out of the
            // event.
            LocationSearchMode.AUTOCOMPLETE -> "autocomplete"
            LocationSearchMode.GPS -> "gps"
            LocationSearchMode.NONE -> "none"
        }

        /**
         * There is no else branch, so a new Screen value must get a label or a redirect here
         * before this compiles.
         */
        @JvmStatic
        fun E(screen: Screen): String = when (screen) {
            Screen.Login -> "login_page"
            Screen.Registration -> "registration_page"
            Screen.Home -> "home_page"
            // HomeLoyalty and Loyalty share one label, as do their menu and history screens, so
            // the screen name alone cannot tell these entry points apart.
            Screen.HomeLoyalty -> "loyalty_program_page"
            Screen.HomeLoyaltyMenu -> "loyalty_program_menu_page"
            Screen.HomeLoyaltyHistory -> "loyalty_program_transactions_page"
            Screen.Loyalty -> "loyalty_program_page"
            Screen.LoyaltyMenu -> "loyalty_program_menu_page"
            Screen.LoyaltyHistory -> "loyalty_program_transactions_page"
            Screen.HelpCenter -> "help_center_page"
            Screen.CreditCardList -> "credit_card_list_page"
            Screen.AddCard -> "add_card_page"
            Screen.AddAddress -> "add_address_page"
            Screen.MyAddresses -> "my_addresses_page"
            Screen.MyAccount -> "my_account_page"
            Screen.Shopping -> "shopping_page"
            Screen.Basket -> "basket_page"
            Screen.Shipping -> "shipping_page"
            Screen.Payment -> "payment_page"
            Screen.OxxoDetails -> "oxxo_details_page"
            // A few labels, such as this one and "select_store", have no "_page" suffix, so the
            // suffix cannot simply be added to every screen.
            Screen.BasketClickAndCollectUnavailable -> "click_and_collect_unavailable"
            Screen.OrderConfirmation -> "order_confirmation_page"
            // These screens report the name of their base screen. The recursion ends after one
            // step, because every target maps to a literal.
            Screen.WishlistProduct -> E(Screen.Product)
            Screen.WishlistProductReviews -> E(Screen.ProductReviews)
            Screen.WishlistSubmitReview -> E(Screen.SubmitReview)
            Screen.HomeSelectStore -> E(Screen.SelectStore)
            Screen.HomeFavoriteSelectStore -> E(Screen.SelectStore)
            Screen.HomePickupFilterSelectStore -> E(Screen.SelectStore)
            Screen.HomeProduct -> E(Screen.Product)
            Screen.HomeProductReviews -> E(Screen.ProductReviews)
            Screen.HomeSubmitReview -> E(Screen.SubmitReview)
            Screen.AccountProduct -> E(Screen.Product)
            Screen.AccountProductReviews -> E(Screen.ProductReviews)
            Screen.AccountSubmitReview -> E(Screen.SubmitReview)
            Screen.AccountSelectStore -> E(Screen.SelectStore)
            // AccountSettings reports "my_account_page", the same label as MyAccount.
            Screen.AccountSettings -> E(Screen.MyAccount)
            Screen.WishlistSelectStore -> E(Screen.SelectStore)
            Screen.SfCategoryResult -> "sf_category_result_page"
            Screen.SfBrandResult -> "sf_brand_result_page"
            Screen.Wishlist -> "wishlist_page"
            Screen.Account -> "account_page"
            Screen.Camera -> "camera_page"
            Screen.Product -> "product_page"
            Screen.Stores -> "stores_page"
            Screen.SelectStore -> "select_store"
            Screen.SelectAddress -> "select_address_page"
            Screen.BasketUserInfo -> "basket_user_info_page"
            // For example, E(Screen.BasketProduct) calls E(Screen.Product), which returns
            // "product_page".
            Screen.BasketProduct -> E(Screen.Product)
            Screen.BasketProductReviews -> E(Screen.ProductReviews)
            Screen.BasketSelectStore -> E(Screen.SelectStore)
            Screen.BasketSubmitReview -> E(Screen.SubmitReview)
            Screen.ChangePassword -> "change_password_page"
            Screen.Privacy -> "privacy_page"
            Screen.Faq -> "faq_page"
            Screen.OrderList -> "order_list_page"
            Screen.MyAccountUserInfo -> "my_account_user_info_page"
            Screen.OneStepCheckout -> "one_step_checkout_page"
            Screen.OrderDetails -> "order_details_page"
            Screen.CategoryZenlerix -> "category_zenlerix_page"
            Screen.SubmitReview -> "submit_review_page"
            Screen.ProductReviews -> "product_reviews_page"
            Screen.Search -> "search_page"
            Screen.SearchResult -> "search_result_page"
            Screen.ExchangeAndReturns -> "exchange_and_returns_page"
            // Both shopping store pickers report "select_store", like the home, account, basket
            // and wishlist pickers.
            Screen.ShoppingPickupFilterSelectStore -> E(Screen.SelectStore)
            Screen.ShoppingSelectStore -> E(Screen.SelectStore)
            Screen.Subcategories -> "subcategories_page"
            Screen.BrandResult -> "brand_result_page"
            Screen.CategoryResult -> "category_result_page"
            Screen.ForgotPassword -> "forgot_password_page"
            Screen.Zenlerix -> "zenlerix_page"
            // Both landing page entries share the single label "landing_page_page".
            Screen.LandingPageHome -> "landing_page_page"
            Screen.LandingPageShopping -> "landing_page_page"
        }

        /**
         * Bundle is Parcelable, so the result can be passed as an array of Parcelable. The item
         * order is kept, and an empty list gives an empty array.
         */
        @JvmStatic
        fun F(items: List<ItemEventParams>): Array<Parcelable> = items.map { item ->
            Bundle().apply {
                // Name, id and brand are written for every item, and a null value is stored as
                // null. The optional fields below are written only when they are non-null, so
                // otherwise their keys are absent.
                y("item_name", item.itemName, this)
                y("item_id", item.itemId, this)
                // Numeric fields use literal keys and direct puts, so they skip y's key cleanup.
                // Quantity and promotion position are converted with toInt().
                item.discount?.let { putDouble("discount", it) }
                item.quantity?.let { putInt("quantity", it.toInt()) }
                item.itemCategory?.let { y("item_category", it, this) }
                item.itemCategory2?.let { y("item_category2", it, this) }
                item.itemCategory3?.let { y("item_category3", it, this) }
                item.itemVariant?.let { y("item_variant", it, this) }
                item.itemListName?.let { y("item_list_name", it, this) }
                // Price is the one numeric field written for every item.
                putDouble("price", item.price)
                y("item_brand", item.itemBrand, this)
                item.creativeName?.let { y("creative_name", it, this) }
                item.creativeSlot?.let { y("creative_slot", it, this) }
                item.locationId?.let { y("location_id", it, this) }
                item.promotionId?.let { y("promotion_id", it, this) }
                item.promotionName?.let { y("promotion_name", it, this) }
                item.promotionPosition?.let { putInt("promotion_position", it.toInt()) }
                // These two go straight to putString, so their values are not cut to 500
                // characters and may be stored as null.
                putString("slot_config_description", item.slotConfigDescription)
                putString("slot_id", item.slotId)
            }
        }.toTypedArray<Parcelable>()

        /**
         * Maps a zero-based index to its value in 1..6, falling back to 1.
         */
        @JvmStatic
        fun H(value: Int): Int {
            // Inputs 0 to 5 return value + 1; anything else, including negatives, returns 1. For
            // example, H(2) is 3 and H(9) is 1.
            val values = intArrayOf(1, 2, 3, 4, 5, 6)
            // Scans the table for the entry one above the input. With no match, the loop ends and
            // control falls through to the fallback.
            for (candidate in values) {
                if (candidate - 1 == value) {
                    return candidate
                }
            }
            // Reached for every input outside 0..5.
            return 1
        }

        /**
         * The literal keys passed by F, such as "item_category2", come out unchanged, because they
         * have no accents, dashes, whitespace or capitals.
         */
        @JvmStatic
        fun y(key: String, value: String?, bundle: Bundle) {
            // NFD splits an accented letter into a base letter and a combining mark, and the later
            // filter drops the mark. So "Item-Name é" becomes "item_name_e".
            val normalized = Normalizer.normalize(key, Normalizer.Form.NFD)
            // Dashes are replaced before whitespace, and each whitespace character becomes its own
            // underscore. So "a-b  c" becomes "a_b__c".
            val withoutDashes = Regex("-").replace(normalized, "_")
            // Locale.ROOT keeps the lowercasing independent of the device locale.
            val lowerCased = Regex("\\s").replace(withoutDashes, "_").lowercase(Locale.ROOT)
            // Keys are cut to 40 characters and values to 500. A null value is stored as null.
            bundle.putString(
                    Regex("[^a-z0-9_]").replace(lowerCased, "").take(40),
                    value?.take(500)
            )
        }
    }
}
