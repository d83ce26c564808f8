/*
 * Translates the app's analytics events into AppsFlyer in-app events, and keeps the latest
 * AppsFlyer deep link as Compose state. logEvent picks the AppsFlyer event name from the event's
 * name and builds the parameter map from the type of its params, making the two choices
 * separately. It then sends both through the shared AppsFlyerLib instance. setUser forwards the
 * user's identity, and DeepLinkCallback writes deepLinkState.
 */
package app.analytics2

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import com.appsflyer.AFInAppEventParameterName
import com.appsflyer.AFInAppEventType
import com.appsflyer.AppsFlyerLib
import com.appsflyer.deeplink.DeepLink
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class AnalyticsTracker2(
    val context: Context
) {
    val appsFlyerLib = AppsFlyerLib.getInstance()
    val scope = CoroutineScope(Dispatchers.Default)
    /**
     * Null until a value is written; DeepLinkCallback sets it when AppsFlyer finds a link, so
     * Compose readers recompose on each new link.
     */
    val deepLinkState = mutableStateOf<DeepLink?>(null)

    /**
     * Sends a tracked event to AppsFlyer under its AppsFlyer name, with the currency, value and
     * item ids of its parameters where it has them.
     */
    fun logEvent(event: AnalyticsEvent) {
        // Known events get AppsFlyer's standard names; any other event is logged under its own
        // name lowercased, so SHARE would be sent as share.
        val name = when (event.name) {
            AnalyticsEvent2.ADD_TO_CART -> AFInAppEventType.ADD_TO_CART
            AnalyticsEvent2.ADD_TO_WISHLIST -> AFInAppEventType.ADD_TO_WISH_LIST
            AnalyticsEvent2.ADD_PAYMENT_INFO -> AFInAppEventType.ADD_PAYMENT_INFO
            AnalyticsEvent2.BEGIN_CHECKOUT -> AFInAppEventType.INITIATED_CHECKOUT
            AnalyticsEvent2.LOGIN -> AFInAppEventType.LOGIN
            AnalyticsEvent2.PURCHASE -> AFInAppEventType.PURCHASE
            AnalyticsEvent2.SEARCH -> AFInAppEventType.SEARCH
            AnalyticsEvent2.SIGN_UP -> AFInAppEventType.COMPLETE_REGISTRATION
            AnalyticsEvent2.VIEW_ITEM -> AFInAppEventType.CONTENT_VIEW
            AnalyticsEvent2.VIEW_ITEM_LIST -> AFInAppEventType.LIST_VIEW
            else -> event.name.name.lowercase()
        }
        // Params types not matched below, such as ViewCartEventParams, leave this empty, and the
        // event is sent with no parameters.
        val values = HashMap<String, Any>()
        when (val params = event.params) {
            is AddToCartEventParams -> {
                values[AFInAppEventParameterName.CURRENCY] = params.currency
                values[AFInAppEventParameterName.PRICE] = params.value
                // Only item ids are sent: items with ids a and b give the list [a, b].
                values[AFInAppEventParameterName.CONTENT_ID] = params.items.map { it.itemId }
            }
            is AddToWishlistEventParams -> {
                values[AFInAppEventParameterName.CURRENCY] = params.currency
                values[AFInAppEventParameterName.PRICE] = params.value
                values[AFInAppEventParameterName.CONTENT_ID] = params.items.map { it.itemId }
            }
            is BeginCheckoutEventParams -> {
                values[AFInAppEventParameterName.CURRENCY] = params.currency
                values[AFInAppEventParameterName.PRICE] = params.value
                values[AFInAppEventParameterName.CONTENT_ID] = params.items.map { it.itemId }
            }
            is PurchaseEventParams -> {
                values[AFInAppEventParameterName.CURRENCY] = params.currency
                // Purchases report value as revenue and add the transaction id, where the other
                // commerce events report value as price.
                values[AFInAppEventParameterName.REVENUE] = params.value
                values[AFInAppEventParameterName.ORDER_ID] = params.transactionId
                values[AFInAppEventParameterName.CONTENT_ID] = params.items.map { it.itemId }
            }
            is ViewItemEventParams -> {
                values[AFInAppEventParameterName.CURRENCY] = params.currency
                values[AFInAppEventParameterName.PRICE] = params.value
                values[AFInAppEventParameterName.CONTENT_ID] = params.items.map { it.itemId }
            }
            is SearchEventParams -> values[AFInAppEventParameterName.SEARCH_STRING] = params.searchTerm
            else -> {}
        }
        appsFlyerLib.logEvent(context, name, values)
    }

    /**
     * Hands the signed-in user (hashed id) and its attributes to AppsFlyer.
     */
    fun setUser(attributes: AFLoginAttributes) {
        appsFlyerLib.setCustomerUserId(attributes.customerUserId)
        // The attributes are copied into a new HashMap with nullable values before being passed
        // on.
        appsFlyerLib.setAdditionalData(HashMap<String, Any?>(attributes.customAttributes))
    }
}
