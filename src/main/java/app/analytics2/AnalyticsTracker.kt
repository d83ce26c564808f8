/*
 * Routes app analytics events to Firebase, AppsFlyer, constructor, Braze and a Vtex repository,
 * and keeps some user-level state in Firebase and AppsFlyer. track is the single entry point: it
 * branches on the event subtype, maps an AnalyticsEvent name to a Firebase name, builds a Bundle
 * from the matching params type and logs it, then hands the same event to AppsFlyer and
 * constructor and turns selected params types into direct Braze calls. setDefaults and
 * setLoyaltyMember change Firebase state that applies beyond a single event, and setUser passes a
 * hashed user id and consent attributes to AppsFlyer. Vtex events and setUser run on the tracker's
 * main-dispatcher scope, so those calls return before their work completes.
 */
package app.analytics2

import android.content.Context
import android.os.Bundle
import app.analytics3.VtexAnalyticsRepository
import app.analytics4.ConstructorTracker
import com.braze.Braze
import com.bumptech.glide.c_2
import com.bumptech.glide.d_2
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import privacy.consent.PrivacyConsentRepository
import shop.model.User
import java.math.BigDecimal

/**
 * Sends each event to the services that handle it. AnalyticsEvent goes to Firebase, AppsFlyer,
 * constructor and Braze, AnalyticsScreenViewEvent only to Firebase, and AnalyticsVtexEvent only to
 * the Vtex repository (the ads beacon).
 */
class AnalyticsTracker(
    private val vtexAnalyticsRepository: VtexAnalyticsRepository,
    private val firebaseService: AnalyticsHolder,
    private val appsFlyerService: AnalyticsTracker2,
    private val constructorService: ConstructorTracker,
    private val brazeAnalyticsService: BrazeEcommerceLogger,
    val brazeService: BrazeEcommerceLogger,
    private val privacyConsentRepository: PrivacyConsentRepository,
    context: Context
) {

    /**
     * Coroutines launched here run on the main dispatcher. Only Vtex events and setUser use this
     * scope, so neither blocks the caller and neither reports completion back to it.
     */
    val scope = CoroutineScope(Dispatchers.Main)

    /**
     * Each call handles exactly one event. An AnalyticsEvent can reach up to four services, and
     * any of them can be skipped depending on its name and params type.
     */
    fun track(event: Event2) {
        // This when has no else branch, so an Event2 that is not one of the three handled subtypes
        // is ignored without error.
        when (event) {
            is AnalyticsEvent -> {
                // Any name not listed maps to null. For that name the Firebase step is skipped,
                // but the AppsFlyer, constructor and Braze steps below still run.
                val firebaseEventName = when (event.name) {
                    AnalyticsEvent2.ADD_TO_CART -> FirebaseAnalytics.Event.ADD_TO_CART
                    AnalyticsEvent2.REMOVE_FROM_CART -> FirebaseAnalytics.Event.REMOVE_FROM_CART
                    AnalyticsEvent2.ADD_TO_WISHLIST -> FirebaseAnalytics.Event.ADD_TO_WISHLIST
                    AnalyticsEvent2.BEGIN_CHECKOUT -> FirebaseAnalytics.Event.BEGIN_CHECKOUT
                    AnalyticsEvent2.ADD_PAYMENT_INFO -> FirebaseAnalytics.Event.ADD_PAYMENT_INFO
                    AnalyticsEvent2.ADD_SHIPPING_INFO -> FirebaseAnalytics.Event.ADD_SHIPPING_INFO
                    AnalyticsEvent2.LOGIN -> FirebaseAnalytics.Event.LOGIN
                    // Names with no Firebase constant are passed as plain strings. A new custom
                    // name only needs a branch added here to reach Firebase.
                    AnalyticsEvent2.LOGIN_ERROR -> "login_error"
                    AnalyticsEvent2.PURCHASE -> FirebaseAnalytics.Event.PURCHASE
                    AnalyticsEvent2.REFUND -> FirebaseAnalytics.Event.REFUND
                    AnalyticsEvent2.SEARCH -> FirebaseAnalytics.Event.SEARCH
                    AnalyticsEvent2.SELECT_CONTENT -> FirebaseAnalytics.Event.SELECT_CONTENT
                    AnalyticsEvent2.SELECT_ITEM -> FirebaseAnalytics.Event.SELECT_ITEM
                    AnalyticsEvent2.SELECT_PROMOTION -> FirebaseAnalytics.Event.SELECT_PROMOTION
                    AnalyticsEvent2.SHARE -> FirebaseAnalytics.Event.SHARE
                    AnalyticsEvent2.SIGN_UP -> FirebaseAnalytics.Event.SIGN_UP
                    AnalyticsEvent2.VIEW_CART -> FirebaseAnalytics.Event.VIEW_CART
                    AnalyticsEvent2.VIEW_ITEM -> FirebaseAnalytics.Event.VIEW_ITEM
                    AnalyticsEvent2.VIEW_ITEM_LIST -> FirebaseAnalytics.Event.VIEW_ITEM_LIST
                    AnalyticsEvent2.OUT_OF_STOCK -> "out_of_stock"
                    AnalyticsEvent2.VIEW_PROMOTION -> FirebaseAnalytics.Event.VIEW_PROMOTION
                    AnalyticsEvent2.VIEW_SEARCH_RESULTS -> FirebaseAnalytics.Event.VIEW_SEARCH_RESULTS
                    AnalyticsEvent2.SEARCH_STORE -> "search_store"
                    AnalyticsEvent2.ADD_FAVORITE_STORE -> "add_favorite_store"
                    AnalyticsEvent2.VIEW_SEARCH_STORE_RESULTS -> "view_search_store_result"
                    AnalyticsEvent2.CAMPAIGN_DETAILS -> "campaign_details"
                    else -> null
                }
                // A null name skips the Bundle and the logEvent call as a unit, so Firebase never
                // receives an event without a mapped name.
                firebaseEventName?.let { eventName ->
                    val params = Bundle().apply {
                        // Parameters are only attached when they belong to the event being logged
                        if (event.name == event.params?.name
                        ) {
                            // This when is a statement, so a params type without a branch adds
                            // nothing to the Bundle. The event is still logged, just with fewer
                            // keys.
                            when (val params = event.params) {
                                is AddFavoriteStoreEventParams -> {
                                    d_2.y("store_id", params.store.id, this)
                                    d_2.y("store_name", params.store.name, this)
                                }
                                is AddPaymentInfoEventParams -> {
                                    d_2.y(FirebaseAnalytics.Param.CURRENCY, params.currency, this)
                                    // value is written as a double in every commerce branch. The
                                    // same currency, value and items trio repeats in the cart,
                                    // wishlist, checkout, purchase, view item and view cart
                                    // branches.
                                    putDouble(FirebaseAnalytics.Param.VALUE, params.value)
                                    putParcelableArray(
                                        FirebaseAnalytics.Param.ITEMS,
                                        d_2.F(params.items)
                                    )
                                    // Optional fields are wrapped in ?.let throughout, so a null
                                    // coupon leads to no call for that key instead of an entry
                                    // with an empty value.
                                    params.coupon?.let {
                                        d_2.y(FirebaseAnalytics.Param.COUPON, it, this)
                                    }
                                    d_2.y(FirebaseAnalytics.Param.PAYMENT_TYPE, params.paymentType, this)
                                }
                                is AddShippingInfoEventParams -> {
                                    d_2.y(FirebaseAnalytics.Param.CURRENCY, params.currency, this)
                                    putDouble(FirebaseAnalytics.Param.VALUE, params.value)
                                    putParcelableArray(
                                        FirebaseAnalytics.Param.ITEMS,
                                        d_2.F(params.items)
                                    )
                                    params.coupon?.let {
                                        d_2.y(FirebaseAnalytics.Param.COUPON, it, this)
                                    }
                                    d_2.y(FirebaseAnalytics.Param.SHIPPING_TIER, params.shippingTier, this)
                                    // The Boolean is stored as an Int: true becomes 1 and false
                                    // becomes 0.
                                    putInt("same_billing_address", if (params.sameBillingAddress) 1 else 0)
                                }
                                is AddToCartEventParams -> {
                                    d_2.y(FirebaseAnalytics.Param.CURRENCY, params.currency, this)
                                    putDouble(FirebaseAnalytics.Param.VALUE, params.value)
                                    putParcelableArray(
                                        FirebaseAnalytics.Param.ITEMS,
                                        d_2.F(params.items)
                                    )
                                }
                                is AddToWishlistEventParams -> {
                                    d_2.y(FirebaseAnalytics.Param.CURRENCY, params.currency, this)
                                    putDouble(FirebaseAnalytics.Param.VALUE, params.value)
                                    putParcelableArray(
                                        FirebaseAnalytics.Param.ITEMS,
                                        d_2.F(params.items)
                                    )
                                    // This when has no else, so it compiles only while AUTO and
                                    // MANUAL are the only SelectionMode cases. Any new case has to
                                    // be mapped here before the code builds.
                                    val selectionTypeString = when (params.type) {
                                        SelectionMode.AUTO -> "auto"
                                        SelectionMode.MANUAL -> "manual"
                                    }
                                    d_2.y("type", selectionTypeString, this)
                                }
                                is BeginCheckoutEventParams -> {
                                    d_2.y(FirebaseAnalytics.Param.CURRENCY, params.currency, this)
                                    putDouble(FirebaseAnalytics.Param.VALUE, params.value)
                                    putParcelableArray(
                                        FirebaseAnalytics.Param.ITEMS,
                                        d_2.F(params.items)
                                    )
                                    params.coupon?.let {
                                        d_2.y(FirebaseAnalytics.Param.COUPON, it, this)
                                    }
                                }
                                is CampaignDetailsEventParams -> {
                                    // source and medium are always written. campaign, term and
                                    // content are written only when they are non-null.
                                    params.campaign?.let { d_2.y(FirebaseAnalytics.Param.CAMPAIGN, it, this) }
                                    d_2.y(FirebaseAnalytics.Param.SOURCE, params.source, this)
                                    d_2.y(FirebaseAnalytics.Param.MEDIUM, params.medium, this)
                                    params.term?.let { d_2.y(FirebaseAnalytics.Param.TERM, it, this) }
                                    params.content?.let { d_2.y(FirebaseAnalytics.Param.CONTENT, it, this) }
                                }
                                is LoginEventParams -> {
                                    // The method goes through d_2.B, not in raw form; the sign-up
                                    // branch does the same.
                                    d_2.y(FirebaseAnalytics.Param.METHOD, d_2.B(params.method), this)
                                }
                                is LoginErrorEventParams -> {
                                    d_2.y("message", params.message, this)
                                }
                                is PurchaseEventParams -> {
                                    d_2.y(FirebaseAnalytics.Param.CURRENCY, params.currency, this)
                                    putDouble(FirebaseAnalytics.Param.VALUE, params.value)
                                    putParcelableArray(
                                        FirebaseAnalytics.Param.ITEMS,
                                        d_2.F(params.items)
                                    )
                                    d_2.y(FirebaseAnalytics.Param.TRANSACTION_ID, params.transactionId, this)
                                    params.shipping?.let { putDouble(FirebaseAnalytics.Param.SHIPPING, it.toDouble()) }
                                    params.coupon?.let { d_2.y(FirebaseAnalytics.Param.COUPON, it, this) }
                                    params.discount?.let { putDouble(FirebaseAnalytics.Param.DISCOUNT, it.toDouble()) }
                                    params.tax?.let { putDouble(FirebaseAnalytics.Param.TAX, it.toDouble()) }
                                    d_2.y(FirebaseAnalytics.Param.PAYMENT_TYPE, params.paymentType, this)
                                }
                                is RemoveFromCartEventParams -> {
                                    d_2.y(FirebaseAnalytics.Param.CURRENCY, params.currency, this)
                                    putDouble(FirebaseAnalytics.Param.VALUE, params.value)
                                    putParcelableArray(
                                        FirebaseAnalytics.Param.ITEMS,
                                        d_2.F(params.items)
                                    )
                                }
                                is SelectContentEventParams -> {
                                    d_2.y(FirebaseAnalytics.Param.CONTENT_TYPE, params.contentType, this)
                                    d_2.y(FirebaseAnalytics.Param.ITEM_ID, params.itemId, this)
                                }
                                is SelectItemEventParams -> {
                                    d_2.y(FirebaseAnalytics.Param.ITEM_LIST_NAME, params.itemListName, this)
                                    putParcelableArray(
                                        FirebaseAnalytics.Param.ITEMS,
                                        d_2.F(params.items)
                                    )
                                }
                                is SelectPromotionEventParams -> {
                                    d_2.y(FirebaseAnalytics.Param.CREATIVE_NAME, params.creativeName, this)
                                    params.creativeSlot?.let { d_2.y(FirebaseAnalytics.Param.CREATIVE_SLOT, it, this) }
                                    d_2.y(FirebaseAnalytics.Param.LOCATION_ID, params.locationId, this)
                                    d_2.y(FirebaseAnalytics.Param.PROMOTION_ID, params.promotionId, this)
                                    d_2.y(FirebaseAnalytics.Param.PROMOTION_NAME, params.promotionName, this)
                                    params.promotionPosition?.let {
                                        // The position is stored as an Int and only when present,
                                        // so a null position leaves the key out entirely.
                                        putInt("promotion_position", it)
                                    }
                                    putParcelableArray(
                                        FirebaseAnalytics.Param.ITEMS,
                                        d_2.F(params.items)
                                    )
                                    // These two keys use putString directly, not the d_2.y calls
                                    // above, so they are written on every select_promotion event
                                    // whatever their values.
                                    putString("slot_config_description", params.slotConfigDescription)
                                    putString("slot_id", params.slotId)
                                }
                                is SearchEventParams -> {
                                    d_2.y(FirebaseAnalytics.Param.SEARCH_TERM, params.searchTerm, this)
                                }
                                is SearchStoreEventParams -> {
                                    d_2.y(FirebaseAnalytics.Param.SEARCH_TERM, params.searchTerm, this)
                                    // type and list_type are passed through d_2.D and d_2.C rather
                                    // than as raw values; the store-results branch does the same.
                                    d_2.y("type", d_2.D(params.type), this)
                                    d_2.y("list_type", d_2.C(params.listType), this)
                                }
                                is ShareEventParams -> {
                                    d_2.y(FirebaseAnalytics.Param.ITEM_NAME, params.itemName, this)
                                    d_2.y(FirebaseAnalytics.Param.ITEM_ID, params.itemId, this)
                                    d_2.y(FirebaseAnalytics.Param.METHOD, params.method, this)
                                }
                                is SignUpEventParams -> {
                                    d_2.y(FirebaseAnalytics.Param.METHOD, d_2.B(params.method), this)
                                }
                                is ViewCartEventParams -> {
                                    d_2.y(FirebaseAnalytics.Param.CURRENCY, params.currency, this)
                                    putDouble(FirebaseAnalytics.Param.VALUE, params.value)
                                    putParcelableArray(
                                        FirebaseAnalytics.Param.ITEMS,
                                        d_2.F(params.items)
                                    )
                                }
                                is ViewItemEventParams -> {
                                    d_2.y(FirebaseAnalytics.Param.CURRENCY, params.currency, this)
                                    putDouble(FirebaseAnalytics.Param.VALUE, params.value)
                                    putParcelableArray(
                                        FirebaseAnalytics.Param.ITEMS,
                                        d_2.F(params.items)
                                    )
                                }
                                is ViewItemListEventParams -> {
                                    d_2.y(FirebaseAnalytics.Param.ITEM_LIST_NAME, params.itemListName, this)
                                    putParcelableArray(
                                        FirebaseAnalytics.Param.ITEMS,
                                        d_2.F(params.items)
                                    )
                                }
                                is OutOfStockEventParams -> {
                                    // Firebase receives only the product and category names. The
                                    // category ids and the variant, image and price fields are
                                    // used only in the Braze branch below.
                                    d_2.y("product_id", params.productId, this)
                                    d_2.y("product_name", params.productName, this)
                                    params.productCategory?.let { d_2.y(FirebaseAnalytics.Param.ITEM_CATEGORY, it, this) }
                                    params.productCategory2?.let { d_2.y(FirebaseAnalytics.Param.ITEM_CATEGORY2, it, this) }
                                    params.productCategory3?.let { d_2.y(FirebaseAnalytics.Param.ITEM_CATEGORY3, it, this) }
                                    d_2.y("product_brand", params.productBrand, this)
                                }
                                is ViewPromotionEventParams -> {
                                    d_2.y(FirebaseAnalytics.Param.CREATIVE_NAME, params.creativeName, this)
                                    params.creativeSlot?.let { d_2.y(FirebaseAnalytics.Param.CREATIVE_SLOT, it, this) }
                                    d_2.y(FirebaseAnalytics.Param.LOCATION_ID, params.locationId, this)
                                    d_2.y(FirebaseAnalytics.Param.PROMOTION_ID, params.promotionId, this)
                                    d_2.y(FirebaseAnalytics.Param.PROMOTION_NAME, params.promotionName, this)
                                    params.promotionPosition?.let {
                                        putInt("promotion_position", it)
                                    }
                                    putParcelableArray(
                                        FirebaseAnalytics.Param.ITEMS,
                                        d_2.F(params.items)
                                    )
                                    putString("slot_config_description", params.slotConfigDescription)
                                    putString("slot_id", params.slotId)
                                }
                                is ViewSearchResultsEventParams -> {
                                    d_2.y(FirebaseAnalytics.Param.SEARCH_TERM, params.searchTerm, this)
                                    // The result count is stored as an Int next to the search
                                    // term.
                                    putInt("count_results", params.countResults)
                                }
                                is ViewSearchStoreResultsEventParams -> {
                                    d_2.y(FirebaseAnalytics.Param.SEARCH_TERM, params.searchTerm, this)
                                    d_2.y("type", d_2.D(params.type), this)
                                    d_2.y("list_type", d_2.C(params.listType), this)
                                    putInt("count_results", params.countResults)
                                }
                                // CartUpdatedEventParams. Not an Analytic event.
                                is CartUpdatedEventParams -> {
                                }
                                // Null params add nothing. Together with the name check above,
                                // this branch leaves the Bundle empty.
                                null -> {
                                }
                            }
                        }
                    }
                    // The event is logged even when the Bundle is empty, for example when the
                    // params name does not match the event name.
                    firebaseService.analytics.logEvent(eventName, params)
                }
                // Every AnalyticsEvent reaches AppsFlyer and constructor whether or not Firebase
                // accepted its name. Each call is launched on that service's own scope, so
                // trackEvent does not wait for it.
                appsFlyerService.scope.launch { appsFlyerService.logEvent(event) }
                // constructor receives the whole event, not the Firebase Bundle, so it sees every
                // name, including the ones mapped to null above.
                constructorService.scope.launch { constructorService.logEvent(event) }

                // The Braze step checks only the params type, not whether event.name matches
                // params.name as the Firebase step does.
                val wrappedTrackingAnalytics = brazeAnalyticsService
                when (val params = event.params) {
                    is ViewItemEventParams -> {
                        // The Braze logger is called once per item, so a view with 3 items
                        // produces 3 product-viewed calls.
                        params.items.forEach { item ->
                            wrappedTrackingAnalytics.logEvent { logProductViewed(item, params) }
                        }
                    }
                    is PurchaseEventParams -> {
                        // Braze tracking
                        params.items.forEach { item ->
                            val productId: String = item.itemVariant ?: item.itemId
                            // Currency comes from the purchase as a whole. productId above prefers
                            // the item variant and falls back to itemId, and product_id in the
                            // properties uses the same choice.
                            val currency: String = params.currency
                            // The item price is narrowed to Float here and widened again to a
                            // double when the BigDecimal for Braze is built.
                            val price: Float = item.price.toFloat()
                            // A missing quantity counts as 1. For example, an item with quantity
                            // null and price 10 is reported as one unit at 10.
                            val quantity: Int = item.quantity ?: 1

                            // categoryList may be null. When it is, the metadata below stays
                            // empty.
                            val categoryList = c_2.k(
                                item.itemCategory,
                                item.itemCategoryId,
                                item.itemCategory2,
                                item.itemCategoryId2,
                                item.itemCategory3,
                                item.itemCategoryId3
                            )
                            // metadata gets product_category only when categoryList is non-null.
                            // Otherwise it stays empty and is sent as null through takeIf below.
                            val metadata: Map<String, Any> = mutableMapOf<String, Any>().apply {
                                categoryList?.let { put("product_category", it) }
                            }
                            val properties = c_2.L(
                                "product_id" to (item.itemVariant ?: item.itemId),
                                "product_name" to item.itemName,
                                "product_brand" to item.itemBrand,
                                "metadata" to metadata.takeIf { it.isNotEmpty() }
                            )

                            // Braze gets one purchase per item. For example, a purchase with two
                            // items produces two logPurchase calls, each with its own id, price
                            // and quantity, all sharing the purchase currency.
                            Braze.getInstance(wrappedTrackingAnalytics.context)
                                .logPurchase(productId, currency, BigDecimal(price.toDouble()), quantity, c_2.U(properties))
                        }
                    }
                    is OutOfStockEventParams -> {
                        // Braze tracking
                        val categoryList = c_2.k(
                            params.productCategory,
                            params.productCategoryId,
                            params.productCategory2,
                            params.productCategoryId2,
                            params.productCategory3,
                            params.productCategoryId3
                        )
                        // Unlike the purchase branch, this metadata always holds at least the
                        // brand key, even when the brand is null, so it is passed as is without
                        // takeIf.
                        val metadata: Map<String, Any?> = mutableMapOf<String, Any?>("brand" to params.productBrand).apply {
                            categoryList?.let { put("product_category", it) }
                        }

                        val properties = c_2.L(
                            "product_id" to params.productId,
                            "product_name" to params.productName,
                            "variant_id" to params.variantId,
                            "image_url" to params.imageUrl,
                            "price" to params.price,
                            "metadata" to metadata
                        )
                        // The Braze custom event uses the same out_of_stock name that Firebase
                        // receives for this event.
                        Braze.getInstance(wrappedTrackingAnalytics.context)
                            .logCustomEvent("out_of_stock", c_2.U(properties))
                    }
                    is CartUpdatedEventParams -> {
                        // An empty basket is reported here with an empty products list. The total
                        // is converted through its string form to BigDecimal and then to a double,
                        // so a total of 0.0 is sent as 0.0.
                        if (params.basket.products.isEmpty()) {
                            Braze.getInstance(wrappedTrackingAnalytics.context).logCustomEvent(
                                "ecommerce.cart_updated",
                                c_2.U(
                                    c_2.L(
                                        "cart_id" to params.basket.basketId,
                                        "currency" to "MXN",
                                        "source" to "android",
                                        "total_value" to params.basket.total
                                            .toString()
                                            .toBigDecimal()
                                            .toDouble(),
                                        "products" to emptyList<Any>()
                                    )
                                )
                            )
                        } else {
                            // A non-empty basket is not built here. The bound trackEvent of the
                            // params is handed to the Braze logger, which builds the payload
                            // itself.
                            wrappedTrackingAnalytics.logEvent(params::trackEvent)
                        }
                    }
                    else -> {
                    }
                }
            }
            is AnalyticsScreenViewEvent -> {
                val params = Bundle().apply {
                    // The same d_2.E value of the screen is written as both screen_name and
                    // screen_class.
                    d_2.y(FirebaseAnalytics.Param.SCREEN_NAME, d_2.E(event.screen), this)
                    d_2.y(FirebaseAnalytics.Param.SCREEN_CLASS, d_2.E(event.screen), this)
                }
                // Screen views go only to Firebase. They are not passed to AppsFlyer, constructor
                // or Braze.
                firebaseService.analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params)
            }
            is AnalyticsVtexEvent -> {
                // Vtex events are not mapped or filtered here. Each one is handed whole to the
                // repository on the tracker's own scope.
                scope.launch { vtexAnalyticsRepository.logEvent(event) }
            }
        }
    }

    fun setDefaults(map: Map<String, String>?) {
        firebaseService.analytics.apply {
            // Clearing first means no key from an earlier call survives. Passing a null map
            // therefore leaves no default parameters at all.
            setDefaultEventParameters(null)
            map?.let { eventParameters ->
                Bundle().let { bundle ->
                    eventParameters.forEach { (key, value) -> bundle.putString(key, value) }
                    // Every value is stored as a string. For example, mapOf("store" to "12") gives
                    // later events a default store of "12", and an empty map sets an empty Bundle.
                    setDefaultEventParameters(bundle)
                }
            }
        }
    }

    fun setUser(user: User?) {
        // setUser returns at once, and AppsFlyer receives the attributes only when this coroutine
        // runs on the main dispatcher.
        scope.launch {
            // The consent state is read once, when the coroutine runs. If there is no state yet,
            // optInStatus is null.
            val optInStatus = privacyConsentRepository.state.value?.vtexConsent
            // A null user or null id gives a null hash. The customer id is then set to null, so no
            // earlier id is carried over.
            val userHash = user?.id?.toSHA256()?.lowercase()
            // The user model holds no address, so the country attribute is sent empty.
            val userCountry = ""
            // The custom id and attributes are set only when getInstance() returns non-null. The
            // instance from instance() is passed to setUser either way.
            val attributes = AFLoginAttributes.instance().apply {
                getInstance()?.run {
                    setCustomerUserId(userHash)
                    addCustomAttribute(AFValues.countryCode, userCountry)
                    addCustomAttribute(AFValues.optInStatus, optInStatus)
                }
            }
            // The attributes are sent to AppsFlyer only after the hash and consent value above
            // have been read.
            appsFlyerService.setUser(attributes)
        }
    }

    /** A Google Analytics event by its category, action and label (Firebase's event named by the category). */
    fun trackGoogleAnalyticsEvent(category: String, action: String, label: String) {
        // The category is used as the Firebase event name exactly as given, without the name
        // mapping that track applies.
        firebaseService.analytics.logEvent(category, Bundle().apply { putString("action", action); putString("label", label) })
    }

    fun setLoyaltyMember(loyaltyMember: String?) {
        firebaseService.analytics.apply {
            // The loyalty_member value is passed as given, including null, and there is no mapping
            // or validation step before Firebase.
            setUserProperty("loyalty_member", loyaltyMember)
        }
    }
}
