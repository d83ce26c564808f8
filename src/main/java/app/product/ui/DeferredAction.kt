/*
 * Wraps up to four captured values and an integer selector in a no-argument function whose invoke
 * runs the branch that the selector picks. Each branch casts the slots to the types it needs. Some
 * branches only forward the values to a static helper, while others run whole filter, animation,
 * web player, checkout, sheet or permission flows. The first two constructors take the selector
 * from the caller; the two typed ones fix it at 11 or 15 and order their parameters to suit those
 * branches. Nothing runs until invoke, so a slot of the wrong type fails with a cast exception
 * only then.
 */
package app.product.ui

import android.content.Context
import android.net.Uri
import androidx.datastore.preferences.protobuf.r1_2
import androidx.lifecycle.viewModelScope
import app.account.ActionLambda
import app.address2.TaggedWrapper
import app.analytics2.toSelectContentEvent
import app.basket2.CheckoutViewModel
import app.basket2.ShippingViewModel
import app.basket2.getBasketError
import app.basket2.isClickAndCollect
import app.compose.MutableState
import app.coroutines.CoroutineLauncher
import app.coroutines.CoroutineScopeHolder
import app.coroutines3.SheetCoroutine
import app.coroutines3.SheetState
import app.coroutines3.SheetValue
import app.dispatch4.SwitchFunction
import app.filter.FilterPanels
import app.filter2.ValueRange
import app.filter2.findFilterTypeByRawValue
import app.intents.IntentUtils2
import app.launcher.PermissionLauncher
import app.player.PlayerHolder
import player.listener.PlayerListener
import app.player.PlayerWebChromeClient
import app.text.AnimatedPanel
import app.text.AnimationElement
import app.text.AnimationJob
import app.text.AnimationOwner
import app.text.DpFactory
import app.ui.StateCoroutine
import app.ui.SwitchingSuspendLambda
import app.cards.wh
import app.cards.y2_2
import app.cards.y6_2
import com.braze.Braze
import com.braze.enums.BrazeViewBounds
import com.braze.images.DefaultBrazeImageLoader
import com.braze.models.outgoing.BrazeProperties
import flow.DataFlow
import latam.valnodor.R
import org.json.JSONObject
import shop.model.AppResult
import shop.model.Basket
import shop.model.ComponentItem
import shop.model.Filter
import shop.model.FilterAttribute
import shop.model.PaymentMethod
import shop.model.PaymentOption
import shop.model.PaypalPaymentMethodInput
import shop.model.PickupStoreSelection
import shop.model.ProductDetailImage
import shop.model.ProductDetailsWithVariant
import shop.model.ProductItem
import app.reviews.ui.ProductNavParams
import shop.model.ProductSearch
import shop.model.Reviews
import shop.model.SearchFilter
import shop.model.Showcase
import shop.model.SlotButton
import shop.model.TextSlot
import search.ChipKind
import search.PickupStoreFilterState
import search.ShowcaseComposables
import java.io.BufferedReader
import java.io.InputStreamReader

/**
 * Function object that runs one of several actions, picked by [kind],
 * on up to four captured values.
 */
class DeferredAction : () -> Any? {
    /**
     * Selects the branch in invoke; any value that 1 through 15 do not match falls to the else
     * branch.
     */
    val kind: Int
    /**
     * The slots have no fixed meaning: each branch decides what type it casts each slot to, and
     * some branches keep a callback in first or third.
     */
    val first: Any?
    val second: Any?
    val third: Any?
    val fourth: Any?

    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
    }

    /**
     * Same slots as the primary constructor, but third comes second in the parameter list and is
     * typed as a one-argument function; kind still comes from the caller.
     */
    constructor(first: Any?, third: Function1<*, *>, second: Any?, fourth: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.third = third
        this.second = second
        this.fourth = fourth
    }

    /**
     * Fixes kind to 11, the branch that reports a select-content event for a slot button and then
     * passes its redirect on.
     */
    constructor(third: Function1<*, *>, first: ComponentItem, fourth: Function1<*, *>, second: SlotButton) {
        this.kind = 11
        this.third = third
        this.first = first
        this.fourth = fourth
        this.second = second
    }

    /**
     * Fixes kind to 15, the permission request branch, keeping the same slot layout that branch
     * reads.
     */
    constructor(third: Function1<*, *>, first: CoroutineScopeHolder, second: Context, fourth: PermissionLauncher) {
        this.kind = 15
        this.third = third
        this.first = first
        this.second = second
        this.fourth = fourth
    }

    override fun invoke(): Any? {
        when (kind) {
            1 -> {
                return Braze.D1(first as String, second as Braze, third as String, fourth as String)
            }
            2 -> {
                return Braze.r2(first as Braze, second as String, third as BrazeProperties, fourth as BrazeProperties)
            }
            3 -> {
                val top = first as PickupStoreFilterState
                val top2 = third as (Any?) -> Unit
                val top3 = second as List<*>
                val top4 = fourth as PickupStoreSelection
                // Sets the active sheet to CHIP before forwarding the store list and selection;
                // the trailing true is passed through unchanged.
                top.activeSheet = ChipKind.CHIP
                ShowcaseComposables.selectStoreFromSheet(top2, top3, top, top4, true)
                return Unit
            }
            4 -> {
                val top = first as (ProductSearch, Showcase) -> Unit
                val top2 = second as ProductSearch
                val top3 = third as String
                val top4 = fourth as List<ProductSearch>
                // Wraps the title and product list in a new Showcase and hands it to the callback
                // together with the search.
                top.invoke(top2, Showcase(top3, products = top4))
                return Unit
            }
            5 -> {
                val top = first as List<*>
                val top2 = (second as MutableState<List<Any?>>).value
                val top3 = (fourth as MutableState<List<Any?>>).value
                val top4 = third as (List<Any?>) -> Unit
                // The result is the price range items built from first, then every item of
                // second's current list, then only the last item of fourth's list if it has one.
                // For example, with built items [p1, p2], second holding [a, b] and fourth holding
                // [x, y], the callback gets [p1, p2, a, b, y].
                val top5 = FilterPanels.buildPriceRangeItems(top) + top2
                val top6 = if (top3.isNotEmpty()) {
                    top5 + top3.last()
                } else {
                    top5
                }
                top4.invoke(top6)
                return Unit
            }
            6 -> {
                val top = second as MutableState<List<SearchFilter>>
                val top2 = first as ValueRange
                val top3 = third as (List<String>) -> Unit
                val top4 = fourth as MutableState<List<Filter>>
                val top5 = top2.bounds
                val top6 = top2.minValue
                val top7 = top2.maxValue
                // Any field with an error: show the errors and stop
                if (top5.any { !it.errorMessage.isEmpty() }) {
                    // Every bound is focused, not only the failing one, and neither the filter
                    // list nor the callback is touched.
                    val iterator13 = top2.bounds.iterator()
                    while (iterator13.hasNext()) {
                        iterator13.next().setFocused(true)
                    }
                    return Unit
                }
                // A price filter is added only when at least one field has text; an empty side is
                // filled from the first child range of the PRICE search filter, times 100 and
                // truncated, or left empty when there is no such range.
                if ((top6.text.length > 0) || (top7.text.length > 0)) {
                    val top20 = top.value.firstOrNull { findFilterTypeByRawValue(it.key) == FilterAttribute.PRICE }
                    val top33 = top20?.children?.firstOrNull()?.range
                    val top22 = if (top6.text.length > 0) {
                        top6.text
                    } else {
                        (if (top33 != null) (top33.minimumRange * 100).toInt().toString() else null) ?: ""
                    }
                    val top23 = if (top7.text.length > 0) {
                        top7.text
                    } else {
                        (if (top33 != null) (top33.maximumRange * 100).toInt().toString() else null) ?: ""
                    }
                    // For example, a min of 500, an empty max and a maximumRange of 12.5 give
                    // "(500..1250)"; with no range found the result is "(500..)".
                    val top24 = "($top22..$top23)"
                    // The list is copied and reassigned instead of mutated, so the state holder
                    // gets a new list value; the PRICE entry goes after any existing entries.
                    val top30 = top4.value.toMutableList()
                    top30.add(Filter(top24, FilterAttribute.PRICE))
                    top4.value = top30
                }
                // Reads the state again after the possible update, so the ids passed to the
                // callback include the new price filter.
                val top10 = top4.value
                val top11 = ArrayList<String>(top10.size)
                val top12 = top10.iterator()
                while (top12.hasNext()) {
                    top11.add(top12.next().id)
                }
                top3.invoke(top11)
                return Unit
            }
            7 -> {
                val top = first as Float
                val top2 = second as AnimationElement
                val top3 = third as Float
                val top4 = fourth as AnimationOwner
                // Restarts only when the target differs from the last one; repeated calls with the
                // same x and y leave the current job running.
                if (!top.equals(top2.lastX) || !top3.equals(top2.lastY)) {
                    top2.lastX = top
                    top2.lastY = top3
                    // The new job animates toward x and y for the owner; the flags then mark the
                    // element visible, unfinished and due for an update.
                    top2.animationJob = AnimationJob(top4, DpFactory.converter, top, top3, null)
                    top2.holder.visible.value = true
                    top2.isFinished = false
                    top2.needsUpdate = true
                }
                return Unit
            }
            8 -> {
                val top = first as PlayerHolder
                val top2 = second as TaggedWrapper
                val top3 = third as String?
                val top4 = fourth as PlayerListener
                // Configures the player web view, registers its two script interfaces, then loads
                // the filled HTML template; the interfaces are added before the load so the page
                // can reach them.
                val top5 = top.webView
                top5.initListener = SwitchFunction(top4, 1)
                val top6 = top5.settings
                top6.setJavaScriptEnabled(true)
                top6.setMediaPlaybackRequiresUserGesture(false)
                top6.setCacheMode(-1)
                top5.addJavascriptInterface(top5.bridge, "YouTubePlayerBridge")
                top5.addJavascriptInterface(top5.callbacks, "YouTubePlayerCallbacks")
                // Reads the raw template as UTF-8 lines joined with newlines; any read error
                // becomes a RuntimeException, and use closes the stream in both cases.
                val top7 = top5.resources.openRawResource(R.raw.ayp_youtube_player).use { stringsData ->
                    try {
                        BufferedReader(InputStreamReader(stringsData, "utf-8")).readLines().joinToString("\n")
                    } catch (exception: java.lang.Exception) {
                        throw RuntimeException("Can't parse HTML file.")
                    }
                }
                // The video id is inserted as a quoted script string, or as bare undefined when
                // null, and the player vars as the wrapper's string form.
                val bodyTop11 = top7.replace("<<injectedVideoId>>", if (top3 != null) "'$top3'" else "undefined").replace("<<injectedPlayerVars>>", top2.toString())
                // The origin key of the wrapper's JSON becomes the base URL; getString throws if
                // the key is missing.
                top5.loadDataWithBaseURL((top2.json as JSONObject).getString("origin"), bodyTop11, "text/html", "utf-8", null)
                top5.webChromeClient = PlayerWebChromeClient(top5)
                return Unit
            }
            9 -> {
                val top = first as () -> Boolean
                val top2 = second as Context
                val top3 = third as ShippingViewModel
                val top4 = fourth as CheckoutViewModel
                val top5 = top4.selectedOrderId
                // Nothing happens when the first callback returns true, while the PayPal config is
                // loading, or when the shipping selection fails validation; && keeps
                // validateSelection from running while loading.
                if (!top.invoke()) {
                    val top33 = r1_2.k(top2)
                    val top6 = top3::validateSelection
                    val top7 = top3.shouldRefresh()
                    if (!(top4.payPalConfig.state.value as AppResult<*>).loading && top6.invoke()) {
                        // Each missing piece sets a different message on selectedOrderId: no
                        // basket gives the generic error, and no payment options or no PayPal
                        // option gives the invalid selection message.
                        val top30 = (top4.basketRepository.basket.value as AppResult<*>?)?.data as Basket?
                        if (top30 != null) {
                            val top8 = top4.state.paymentOptions.data as List<PaymentOption>?
                            if (top8 != null) {
                                val top9 = top8.firstOrNull { it.paymentMethod == PaymentMethod.PAYPAL }
                                if (top9 != null) {
                                    val top10 = PaypalPaymentMethodInput(top9.paymentOptionId)
                                    val top11 = getBasketError(top30, top10)
                                    // A basket error for the PayPal input is published as an
                                    // integer and the checkout stops there.
                                    if (top11 != null) {
                                        top5.value = top11.toInt()
                                    } else {
                                        (top4.paypalPaymentHandler.dataFlow as DataFlow).emit(null, AppResult(loading = true))
                                        top4.paymentSelection = top10
                                        val top12 = top30.shippingMethod
                                        val top13 = top12?.shippingMethodId
                                        // The shipping method id is passed on only when
                                        // shouldRefresh was true and the basket is not click and
                                        // collect; otherwise the block gets null.
                                        val top14 = if (top13 != null && top7 && !isClickAndCollect(top30)) {
                                            top13
                                        } else {
                                            null
                                        }
                                        CoroutineLauncher.launch(top4.viewModelScope, block = SwitchingSuspendLambda(top14, top4, top10, top33, null, 8))
                                        top3.sendPhoneVerification()
                                    }
                                } else {
                                    top5.value = R.string.payment_screen_invalid_payment_selection
                                }
                            } else {
                                top5.value = R.string.payment_screen_invalid_payment_selection
                            }
                        } else {
                            top5.value = R.string.placeholders_generic_error_description
                        }
                    }
                }
                return Unit
            }
            10 -> {
                val top = first as SheetState
                val top2 = second as CoroutineScopeHolder
                val top3 = third as AnimatedPanel
                val top4 = fourth as () -> Unit
                // When the sheet is expanded and has a partially expanded anchor, two coroutines
                // start side by side; otherwise one sheet coroutine runs and the callback in
                // fourth is attached to its completion.
                if ((top.currentValue == SheetValue.Expanded) && top.anchors.currentAnchors().map.containsKey(SheetValue.PartiallyExpanded)) {
                    CoroutineLauncher.launch(top2, block = StateCoroutine(top3, null, 21))
                    CoroutineLauncher.launch(top2, block = SheetCoroutine(top, null, 6))
                } else {
                    CoroutineLauncher.launch(top2, block = SheetCoroutine(top, null, 7)).invokeOnCompletion(ActionLambda(10, top4))
                }
                return Unit
            }
            11 -> {
                val top = third as Function1<Any?, Unit>
                val top2 = first as ComponentItem
                val top3 = second as SlotButton
                val top4 = fourth as Function1<Any?, Unit>
                val top17 = top2.component
                // The item is cast to TextSlot; a null title is sent as an empty string, and the
                // event is reported before the redirect callback runs.
                val top5 = top2 as TextSlot
                val top6 = top5.title
                val top7 = top6 ?: ""
                top.invoke(toSelectContentEvent(top17, top7))
                top4.invoke(top3.redirect)
                return Unit
            }
            // Branches 12 to 14 and the else branch only forward the four slots to static helpers
            // and return their result.
            12 -> {
                return y2_2.a(first as y2_2, second as List<*>, third as wh, fourth as List<*>)
            }
            13 -> {
                return y2_2.a(first as y2_2, second as JSONObject, third as Long, fourth as List<*>)
            }
            14 -> {
                return y6_2.a(first as String, second as String, third as String, fourth as y6_2)
            }
            15 -> {
                // Slots go in the order third, first, second, fourth, matching both the helper and
                // the kind-15 constructor.
                IntentUtils2.requestPermission(third as Function1<*, *>, first as CoroutineScopeHolder, second as Context, fourth as PermissionLauncher)
                return Unit
            }
            else -> {
                // Any kind outside 1 to 15, including 0 and negatives, lands here.
                return DefaultBrazeImageLoader.v(first as DefaultBrazeImageLoader, second as Context, third as Uri, fourth as BrazeViewBounds)
            }
        }
    }
}
