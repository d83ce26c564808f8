/*
 * Gathers several unrelated jobs behind four untyped fields whose meaning depends on which
 * constructor filled them and which method runs. These jobs are a PayPal checkout that opens a
 * browser tab and later reads the returned intent, forwarding pointer events to an interop filter,
 * brand and category product searches, basket calls, and building an emoji lookup table from
 * flatbuffer metadata. The PayPal path must run approveOrder first: it registers the listener and
 * saves auth state in the session store. handleBrowserSwitchReturn then reads and clears that
 * state, reports analytics and posts errors to the flow created by the PayPalHolder constructor.
 * Each method casts the fields to the types it needs, so it only works on an instance whose fields
 * hold those types.
 */
package app.checkout.api

import a0.AnalyticsTracker
import app.dispatch.Coordinates
import app.dispatch.DispatchCallback
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.l_2
import app.util.Checks
import app.task.CustomTabsFactory
import bj.Canceled
import bj.CheckoutRequest
import bj.Failure
import bj.FundingSource
import bj.LaunchFailure
import bj.LaunchSuccess
import bj.NoResult
import bj.Success
import cj.CheckoutEvent
import dj.PayPalErrorCode
import dj.PayPalErrors
import app.util.shared.PayPalCheckoutResult
import app.adapters.ProductDecorator
import ads.FilterChecks
import i7.KeyValueStore
import io.constructor.core.ConstructorIo
import java.nio.ByteBuffer
import kb.ProductMapper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.account2.BasketCall
import app.graphics2.SwitchOptions
import app.ui.helpers.FilterMapper
import n5.ActivityStarter
import org.json.JSONObject
import shop.model.AppError
import shop.model.AppResult
import shop.model.ErrorCode
import shop.model.FacetType
import shop.model.SearchResponse
import shop.model.SearchSort
import shop.model.ShippingMethodsInput
import app.result.TaggedDelegate
import app.core.TaggedDispatcher
import app.util6.ApiCalls
import app.support.Provider
import app.basket3.BasketRepository
import singleton.NoSwitchResult
import singleton.StartFailure
import singleton.StartSuccess
import singleton.SwitchException
import singleton.SwitchSuccess
import app.delegate.SessionStore
import app.brands.BrandSearchSource
import app.search.filter.CategorySearch
import app.tasks3.CancelCallback
import app.tasks3.DispatchState
import app.tasks3.InteropFilter
import app.tasks3.MotionEvents
import app.tasks3.PointerEvent
import app.category.CategorySearchSource
import x6.EmojiEntry
import x6.Node
import search2.SearchCall
import y6.MetadataList
import app.network.CoreConfig
import app.network.Environment
import app.network.PayPalError
import app.checkout3.PayPalHolder

class PayPalController {
    /**
     * Holds the checkout listener, the ProductDecorator, the InteropFilter or the Typeface,
     * depending on the caller.
     */
    var target: Any? = null
    /**
     * Holds the PayPalHolder, the Coordinates, a brand or category search source, or the
     * MetadataList.
     */
    var holder: Any? = null
    /**
     * Holds the read-only error flow, the TaggedDelegate, the BasketRepository or the emoji lookup
     * Node.
     */
    var delegate: Any? = null
    /**
     * Holds the writable error flow, the DispatchState, the Provider, the TaggedDispatcher or the
     * emoji code-point array.
     */
    var state: Any? = null

    constructor(payPalHolder: PayPalHolder) {
        holder = payPalHolder
        // state keeps the writable flow for reset and postError, and delegate exposes the same
        // flow read-only, so observers of delegate see every posted error.
        val orderContext = MutableStateFlow<AppResult<*>>(AppResult<Any?>())
        state = orderContext
        delegate = orderContext.asStateFlow()
    }

    fun handleBrowserSwitchReturn(
        intent: Intent,
        listener: (PayPalCheckoutResult) -> Unit
    ): PayPalCheckoutResult {
        val payPalHolder = holder as PayPalHolder
        val client = payPalHolder.client
        val noResult = NoResult.INSTANCE
        var result: PayPalCheckoutResult? = null
        if (client != null) {
            val tracker = client.tracker as AnalyticsTracker
            val storage = (client.session as SessionStore).storage as KeyValueStore
            // Without the auth state saved by approveOrder, result stays null, and the method
            // falls through to posting a PayPalPayment error.
            val authState = storage.values["PayPal.AUTH_STATE"] as String?
            if (authState != null) {
                val noSwitch = NoSwitchResult.NONE
                val switchResult = run {
                    if (intent.data != null) {
                        val data = intent.data
                        try {
                            val request = l_2.t(authState)
                            if (data != null) {
                                // The return URL must match either the custom scheme or the app link.
                                if (data.scheme == null || !data.scheme.equals(request.e as String?, ignoreCase = true)) {
                                    val appLinkUri = request.f as Uri?
                                    if (appLinkUri == null ||
                                        !data.scheme.equals(appLinkUri.scheme) ||
                                        !data.host.equals(appLinkUri.host)
                                    ) {
                                        return@run noSwitch
                                    }
                                }
                                return@run SwitchSuccess(data, request)
                            }
                        } catch (e: SwitchException) {
                            // A SwitchException while reading the stored auth state is rethrown
                            // unchecked, so it reaches the caller instead of becoming a Failure.
                            throw RuntimeException(e)
                        }
                    }
                    noSwitch
                }
                val finishResult: PayPalCheckoutResult = if (switchResult is SwitchSuccess) {
                    // This is the request code that approveOrder passes when it builds the pending
                    // request; other codes produce NoResult.
                    if (switchResult.requestCode == 3) {
                        val returnUrl = switchResult.returnUrl
                        val metadata = switchResult.metadata
                        if (metadata == null) {
                            Failure(PayPalErrors.unknownError)
                        } else {
                            val orderId = metadata.optString("order_id")
                            // Cancellation is checked before PayerID, so a cancel URL that also
                            // carries a PayerID still counts as Canceled.
                            if (returnUrl.getQueryParameter("opType") == "cancel") {
                                Canceled()
                            } else {
                                val payerId = returnUrl.getQueryParameter("PayerID")
                                // Success needs a non-blank order_id in the metadata and a
                                // non-blank PayerID in the URL; if either is missing or blank, the
                                // result is invalidResultError.
                                if (orderId != null && !orderId.isBlank() && payerId != null && !payerId.isBlank()) {
                                    Success()
                                } else {
                                    Failure(PayPalErrors.invalidResultError)
                                }
                            }
                        }
                    } else {
                        noResult
                    }
                } else {
                    if (switchResult != noSwitch) {
                        throw NoWhenBranchMatchedException()
                    }
                    noResult
                }
                // Auth state is cleared only for the three final outcomes; a NoResult leaves it
                // stored, so a later intent can still be matched.
                if (finishResult is Success) {
                    tracker.track(CheckoutEvent.SUCCEEDED, client.orderId as String?)
                    storage.values.clear()
                } else if (finishResult is Canceled) {
                    tracker.track(CheckoutEvent.CANCELED, client.orderId as String?)
                    storage.values.clear()
                } else if (finishResult is Failure) {
                    tracker.track(CheckoutEvent.FAILED, client.orderId as String?)
                    storage.values.clear()
                }
                result = finishResult
            }
        }
        // In every case, the listener is unregistered and target is cleared before the result is
        // mapped to an error.
        payPalHolder.listeners.remove(listener)
        target = null
        // Success posts nothing, Failure posts PayPalPayment, and Canceled posts
        // PayPalCancellation. Null or NoResult also posts PayPalPayment and returns NoResult.
        if (result is Success) {
            return result
        }
        if (result is Failure) {
            postError(AppError(errorType = ErrorCode.PayPalPayment))
            return result
        }
        if (result is Canceled) {
            postError(AppError(errorType = ErrorCode.PayPalCancellation))
            return result
        }
        if (result != null && result !is NoResult) {
            throw NoWhenBranchMatchedException()
        }
        postError(AppError(errorType = ErrorCode.PayPalPayment))
        return noResult
    }

    @Suppress("UNCHECKED_CAST")
    fun reset() {
        (state as MutableStateFlow<AppResult<*>>).value = AppResult<Any?>()
    }

    fun dispatchToView(pointerEvent: PointerEvent, consumeChanges: Boolean) {
        val filter = target as InteropFilter
        val changes = pointerEvent.changes
        // If any change was already consumed elsewhere, the gesture is cancelled instead of
        // forwarded.
        for (index in 0 until changes.size) {
            if (changes[index].isConsumed()) {
                cancelDispatch(pointerEvent)
                return
            }
        }
        // Throws when holder is null; the event is forwarded with the position from
        // coordinates.localToRoot(0L) and a DispatchCallback bound to the filter.
        val coordinates = holder as Coordinates? ?: throw IllegalStateException("layoutCoordinates not set")
        MotionEvents.toMotionEventScope(pointerEvent, coordinates.localToRoot(0L), DispatchCallback(20, this, filter), false)
        // The callback may change state, so this checks state after forwarding; when it is
        // Dispatching, all changes are consumed on request.
        if ((state as DispatchState?) === DispatchState.Dispatching) {
            if (consumeChanges) {
                for (index in 0 until changes.size) {
                    changes[index].consume()
                }
            }
            val internalEvent = pointerEvent.internalEvent
            if (internalEvent != null) {
                // Movement consumption is suppressed only while the filter does not disallow
                // intercept.
                internalEvent.suppressMovementConsumption = !filter.disallowIntercept
            }
        }
    }

    suspend fun searchByBrand(
        brandName: String,
        page: Int,
        sort: SearchSort,
        filters: List<*>,
        groupId: String?
    ): AppResult<SearchResponse> {
        val source = holder as BrandSearchSource
        var facetFilters = FilterMapper.toFacetFilters(filters, source.facetConfig)
        // A group id adds one more facet filter. For example, "g1" appends ("group_id", ["g1"]),
        // and a null mapping becomes a list holding just that pair.
        if (groupId != null) {
            facetFilters = (facetFilters ?: emptyList()) + Pair("group_id", listOf(groupId))
        }
        val result = ApiCalls.safeCall(SearchCall(brandName, sort, ConstructorIo, facetFilters, page, null)) as AppResult<*>
        // A missing response returns only the call's error, so mapping and decorating are skipped.
        val response = result.data as SearchResponse? ?: return AppResult(error = result.error)
        val mapper = delegate as TaggedDelegate
        val products = mapper.transform(response.products.map { ProductMapper.toProduct(it) })
        val facets = response.facets
            ?.filter { it.type != FacetType.BRAND }
            ?.let { (state as Provider).resolve(it) }
        val decorator = target as ProductDecorator
        val hasFilters = FilterChecks.hasActiveFilters(sort, filters, emptySet<Any?>())
        // page == 1 tells the decorator this is the first page; the decorator returns the products
        // along with banners that are copied into the response.
        val decorated = decorator.decorate(products, hasFilters, page == 1)
        return AppResult(
            data = SearchResponse(
                decorated.products,
                facets,
                response.groups,
                response.totalCount,
                response.hasNextPage,
                response.metadata,
                decorated.banners
            )
        )
    }

    suspend fun searchByCategory(
        categoryId: String,
        page: Int,
        sort: SearchSort,
        filters: List<*>,
        selectedBrandIds: List<String>
    ): AppResult<SearchResponse> {
        val source = holder as CategorySearchSource
        val facetFilters = FilterMapper.toFacetFilters(filters, source.facetConfig)
        // Unlike searchByBrand, this search takes no group filter and keeps the brand facet.
        val result = ApiCalls.safeCall(SearchCall(sort, ConstructorIo, categoryId, facetFilters, page, null)) as AppResult<*>
        val response = result.data as SearchResponse? ?: return AppResult(error = result.error)
        val brandNames = response.facets
            ?.firstOrNull { it.type == FacetType.BRAND }
            ?.options
            ?.filter { selectedBrandIds.contains(it.data?.id) }
            ?.mapNotNull { it.data?.name }
        (brandNames ?: emptyList()).take(10)
        val mapper = delegate as TaggedDelegate
        val products = mapper.transform(response.products.map { ProductMapper.toProduct(it) })
        val decorator = target as ProductDecorator
        // CategorySearch.excludedFilters is passed so those filters are ignored when checking
        // whether any filter is active.
        val hasFilters = FilterChecks.hasActiveFilters(sort, filters, CategorySearch.excludedFilters)
        val decorated = decorator.decorate(products, hasFilters, page == 1)
        val decoratedProducts = decorated.products
        val totalCount = response.totalCount
        val facets = response.facets
            ?.map { facet ->
                if (facet.type == FacetType.CATEGORY) {
                    // Category facets show the children of their options instead.
                    val children = facet.options.flatMap { it.data?.children ?: emptyList() }
                    // For example, options A with children a1 and a2, plus B with none, become
                    // [a1, a2]; with no children at all, the facet stays unchanged.
                    if (children.isNotEmpty()) facet.copy(options = children) else facet
                } else {
                    facet
                }
            }
            ?.let { (state as Provider).resolve(it) }
        return AppResult(
            data = SearchResponse(
                decoratedProducts,
                facets,
                response.groups,
                totalCount,
                response.hasNextPage,
                response.metadata,
                decorated.banners
            )
        )
    }

    suspend fun runBasketCall(key: String, value: String): AppResult<Any?> {
        val dispatcher = state as TaggedDispatcher
        val result = dispatcher.execute(BasketCall(this, key, value, null, 13)) as AppResult<*>
        // Copies data and error into a new result typed as AppResult<Any?>.
        return AppResult(result.data, result.error)
    }

    suspend fun getShippingMethods(input: ShippingMethodsInput): Any? {
        val basketRepository = delegate as BasketRepository
        // With no current basket, an error result is returned and the dispatcher is never called.
        val basketId = basketRepository.currentBasketId() as String?
            ?: return AppResult<Any?>(error = AppError(devInfo = "[getShippingMethods] Basket not found"))
        val dispatcher = state as TaggedDispatcher
        return dispatcher.execute(BasketCall(this, basketId, input, null, 14))
    }

    @Suppress("UNCHECKED_CAST")
    fun postError(error: AppError) {
        (state as MutableStateFlow<AppResult<*>>).value = AppResult<Any?>(error = error)
    }

    fun approveOrder(
        payPalToken: String,
        activity: FragmentActivity,
        listener: (PayPalCheckoutResult) -> Unit
    ) {
        val fundingSource = FundingSource.PAYPAL
        val request = CheckoutRequest(payPalToken, fundingSource)
        val payPalHolder = holder as PayPalHolder
        // The listener is registered before the client check, so it stays registered even when
        // client is null and nothing is launched.
        payPalHolder.listeners.add(listener)
        target = listener
        val client = payPalHolder.client
        if (client != null) {
            client.orderId = payPalToken
            val tracker = client.tracker as AnalyticsTracker
            tracker.track(CheckoutEvent.STARTED, payPalToken)
            val core = client.core as WebCheckoutClient
            val metadata = JSONObject().put("order_id", payPalToken)
            // The when covers both environments, so every token gets a base URL.
            val baseUrl = when ((core.core as CoreConfig).environment) {
                Environment.LIVE -> "https://www.paypal.com"
                Environment.SANDBOX -> "https://www.sandbox.paypal.com"
            }
            val uri = Uri.parse(baseUrl).buildUpon().appendPath("checkoutnow").appendQueryParameter("token", payPalToken)
                .appendQueryParameter("redirect_uri", core.orderId as String?).appendQueryParameter("native_xo", "1")
                .appendQueryParameter("fundingSource", fundingSource.value).build()
            val options = SwitchOptions(22, false)
            options.url = uri
            options.returnUrlScheme = core.tracker as String?
            options.metadata = metadata
            val switchClient = core.session as TaggedDispatcher
            val startResult = run {
                try {
                    // The SwitchException from this check becomes a StartFailure instead of
                    // propagating.
                    switchClient.assertCanStart(activity, options)
                } catch (e: SwitchException) {
                    return@run StartFailure(e)
                }
                val url = options.url as Uri?
                val returnUrlScheme = options.returnUrlScheme as String?
                val switchMetadata = options.metadata as JSONObject?
                if (activity.isFinishing) {
                    StartFailure(SwitchException("Unable to start browser switch while host Activity is finishing."))
                } else {
                    try {
                        val pendingRequest = l_2(3, url, switchMetadata, returnUrlScheme, null)
                        val launchOptions = ((switchClient.launcher as Provider).builder as CustomTabsFactory).build()
                        val launchIntent = launchOptions.intent as Intent
                        launchIntent.data = url
                        ActivityStarter.startActivity(activity, launchIntent, launchOptions.startOptions as Bundle?)
                        StartSuccess(pendingRequest.U())
                    } catch (e: ActivityNotFoundException) {
                        // A missing browser and a SwitchException from the launch step both
                        // produce the same failure message.
                        StartFailure(SwitchException("Unable to start browser switch without a web browser.", e))
                    } catch (e: SwitchException) {
                        StartFailure(SwitchException("Unable to start browser switch without a web browser.", e))
                    }
                }
            }
            val launchResult = if (startResult is StartSuccess) {
                LaunchSuccess(startResult.pendingRequest)
            } else {
                if (startResult !is StartFailure) {
                    throw NoWhenBranchMatchedException()
                }
                val cause = startResult.error
                // A cause without a message falls back to "Unable to Browser Switch".
                LaunchFailure(
                    PayPalError(PayPalErrorCode.BROWSER_SWITCH.ordinal, cause.message ?: "Unable to Browser Switch")
                )
            }
            if (launchResult is LaunchSuccess) {
                tracker.track(CheckoutEvent.AUTH_CHALLENGE_PRESENTATION_SUCCEEDED, client.orderId as String?)
                val storage = (client.session as SessionStore).storage as KeyValueStore
                // Stored under the key that handleBrowserSwitchReturn reads; on failure nothing is
                // stored, nobody notifies the listener and no error is posted.
                storage.values["PayPal.AUTH_STATE"] = launchResult.authState
            } else if (launchResult is LaunchFailure) {
                tracker.track(CheckoutEvent.AUTH_CHALLENGE_PRESENTATION_FAILED, client.orderId as String?)
            }
        }
    }

    fun cancelDispatch(pointerEvent: PointerEvent) {
        // A cancel is sent only while dispatching, but state is reset to NotDispatching either
        // way.
        if ((state as DispatchState?) === DispatchState.Dispatching) {
            val coordinates = holder as Coordinates? ?: throw IllegalStateException("layoutCoordinates not set")
            MotionEvents.toMotionEventScope(
                pointerEvent,
                coordinates.localToRoot(0L),
                CancelCallback(target as InteropFilter, 1),
                true
            )
        }
        state = DispatchState.NotDispatching
    }

    constructor(typeface: Typeface, metadataList: MetadataList) {
        target = typeface
        holder = metadataList
        // Root of the lookup tree that each emoji entry is added to below.
        delegate = Node(1024)
        // Length of the flatbuffer vector holding the emoji metadata.
        val listOffset = metadataList.offset(6)
        val emojiCount: Int
        if (listOffset != 0) {
            // The field offset plus the table position gives the vector reference; adding the
            // stored relative int gives the vector, whose first int is its length.
            val vectorOffset = listOffset + metadataList.position
            val vectorStart = (metadataList.buffer as ByteBuffer).getInt(vectorOffset) + vectorOffset
            emojiCount = (metadataList.buffer as ByteBuffer).getInt(vectorStart)
        } else {
            emojiCount = 0
        }
        // Two chars per entry fit a surrogate pair. For example, three entries give a 6-char
        // array, and entry 2 writes at index 4.
        state = CharArray(emojiCount * 2)
        val itemsOffset = metadataList.offset(6)
        val itemCount: Int
        if (itemsOffset != 0) {
            val vectorOffset = itemsOffset + metadataList.position
            val vectorStart = (metadataList.buffer as ByteBuffer).getInt(vectorOffset) + vectorOffset
            itemCount = (metadataList.buffer as ByteBuffer).getInt(vectorStart)
        } else {
            itemCount = 0
        }
        for (index in 0 until itemCount) {
            val entry = EmojiEntry(this, index)
            val idItem = entry.metadataItem()
            val idOffset = idItem.offset(4)
            Character.toChars(
                if (idOffset != 0) (idItem.buffer as ByteBuffer).getInt(idOffset + idItem.position) else 0,
                state as CharArray,
                index * 2
            )
            val lengthItem = entry.metadataItem()
            val lengthOffset = lengthItem.offset(16)
            val codepointLength: Int
            if (lengthOffset != 0) {
                val vectorOffset = lengthOffset + lengthItem.position
                val vectorStart = (lengthItem.buffer as ByteBuffer).getInt(vectorOffset) + vectorOffset
                codepointLength = (lengthItem.buffer as ByteBuffer).getInt(vectorStart)
            } else {
                codepointLength = 0
            }
            // Entries whose code point vector is empty or missing are rejected before insertion.
            Checks.checkArgument(codepointLength > 0, "invalid metadata codepoint length")
            val root = delegate as Node
            val endItem = entry.metadataItem()
            val endOffset = endItem.offset(16)
            val endLength: Int
            if (endOffset != 0) {
                val vectorOffset = endOffset + endItem.position
                val vectorStart = (endItem.buffer as ByteBuffer).getInt(vectorOffset) + vectorOffset
                endLength = (endItem.buffer as ByteBuffer).getInt(vectorStart)
            } else {
                endLength = 0
            }
            // Inserts the entry under its code points, indexed from 0 to endLength - 1 of that
            // vector.
            root.put(entry, 0, endLength - 1)
        }
    }

    /**
     * Leaves all four fields null, so every method that casts them needs them set first.
     */
    constructor()
}
