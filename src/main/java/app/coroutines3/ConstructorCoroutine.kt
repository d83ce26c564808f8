/*
 * Packs many small suspend bodies into one function type. The constructor stores a kind code and
 * up to two captured values, and invoke switches on that kind, casting first, second and the
 * invoke argument to the types that body needs. Most kinds return Unit, but kind 9 returns
 * whatever its wrapped block returns and kind 12 returns an AppResult. Some bodies build more
 * work: kind 3 runs a fresh kind 2 instance on each lifecycle start, and kinds 20 and 21 launch a
 * countdown job. Captured values must match the types the chosen kind expects, or the casts in
 * invoke throw ClassCastException.
 */
package app.coroutines3

import android.content.Context
import android.net.Uri
import android.os.Build
import androidx.compose.foundation.MutatePriority
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import app.accessibility.AccessibilityApi29
import app.accessibility.AccessibilityHelper
import app.accessibility.AndroidAccessibilityHelper
import app.analytics.AnalyticsEvent
import app.analytics.BrowseType
import app.analytics.CampaignDetails
import app.analytics.CartUpdated
import app.analytics.EventType
import app.analytics.ListItemClicked
import app.analytics.ListType
import app.analytics.ListViewed
import app.analytics.ProductClicked
import app.analytics.ProductViewed
import app.analytics.PurchaseCompleted
import app.analytics.SearchSubmitted
import app.analytics.SelectContent
import app.analytics.SuggestionSelected
import app.animation.LottieTapHandler
import app.bridge.CallResult
import app.bridge.CallSource
import app.bridge.PendingCall
import app.calls.EventCall
import app.constructor.ListItemClickedCall
import app.constructor.ListViewedCall
import app.constructor.PurchaseCall
import app.datastore.DataState
import app.datastore.InitializerApi
import app.datastore.MessageActor
import app.datastore.MigrationRunner
import app.datastore.StoreCore
import app.datastore.StoreMessage
import app.deeplink.DeeplinkViewModel
import app.di.ServiceHolder
import app.effects.EffectRequest
import app.effects.Effects
import app.gestures.GestureHandler
import app.gestures.GestureLoop
import app.gestures.GestureState
import app.home.HomeViewModel
import app.home.StartedEffect
import app.input.BackgroundTask
import app.input.PointerScope
import app.logging.ErrorLogger
import app.lookup.ItemViewModel
import app.lookup.LookupViewModel
import app.media.MediaImporter
import app.messaging.InAppMessage
import app.model.ApiError
import app.model.AppConfig
import shop.model.AppResult
import app.model.ErrorType
import app.model.Product
import app.model.ProductPromotions
import app.model.Redirect
import app.model.UpdatePrompt
import shop.model.UtmParameter
import app.navigation.resolveRedirect
import app.network.ApiCaller
import app.network.HttpStatusException
import app.network.safeApiCall
import app.product.EffectTarget
import app.product.ProductDetailViewModel
import app.product.ProductViewModel
import app.product.PromotionCountdown
import app.screens.TrackingViewModel
import app.services.ConstructorService
import app.startup.StartupTask
import app.status.SiteStatus
import app.tracking.TrackingRepository
import app.tracking.TrackingRequest
import app.scroll.UiState
import app.util.runSafely
import io.constructor.core.ConstructorIo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.Continuation
import kotlin.coroutines.cancellation.CancellationException

/**
 * Runs one of several coroutine bodies selected by [kind]. Each body reads its captured
 * values from [first] and [second]; kinds 2, 8, 10 and 16 also use the invoke argument.
 */
@Suppress("UNCHECKED_CAST")
class ConstructorCoroutine : suspend (Any?) -> Any? {
    /**
     * Selects the branch of invoke. Any value without its own branch falls to the final else,
     * which records a product view.
     */
    private val kind: Int
    /**
     * Null when built with the two-argument constructor, so only kinds that never read first
     * should come from that constructor.
     */
    private val first: Any?
    private val second: Any?

    constructor(first: Any?, second: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    /**
     * Suits kinds that read only second and possibly the invoke argument, such as 1, 2, 8, 10 and
     * 11. Kind 3 uses this form to build its kind 2 instance.
     */
    constructor(second: Any?, kind: Int) {
        this.kind = kind
        this.first = null
        this.second = second
    }

    /**
     * Fixes kind 12. The block is the call to run, and the caller supplies error parsing and the
     * site status flag.
     */
    constructor(block: suspend () -> Any?, caller: ApiCaller) {
        this.kind = 12
        this.first = block
        this.second = caller
    }

    /**
     * Fixes kind 9. The block is applied to the DataState's value at invoke time, not at
     * construction, so it sees whatever value is current then.
     */
    constructor(block: suspend (Any?) -> Any?, data: DataState) {
        this.kind = 9
        this.first = block
        this.second = data
    }

    /**
     * The when expression is the return value. Branches ending in Unit return Unit, while 9 and 12
     * pass back real results.
     */
    override suspend fun invoke(scope: Any?): Any? {
        return when (kind) {
            0 -> {
                val data = first as SnackbarData?
                if (data != null) {
                    val content = data.content
                    val duration = content.duration
                    val hasAction = content.actionLabel != null
                    val accessibility = second as AccessibilityHelper?
                    var timeout = when (duration) {
                        SnackbarDuration.Indefinite -> Long.MAX_VALUE
                        SnackbarDuration.Long -> 10000L
                        SnackbarDuration.Short -> 4000L
                    }
                    if (accessibility != null) {
                        val manager = (accessibility as AndroidAccessibilityHelper).manager
                        // Only finite waits are adjusted, and the bound keeps the value inside Int
                        // range so the toInt below cannot overflow. Indefinite skips this block
                        // and waits without end.
                        if (timeout < 2147483647L) {
                            // Content flags: icons and text, plus controls when there is an action
                            val flags = if (hasAction) 7 else 3
                            if (Build.VERSION.SDK_INT >= 29) {
                                // On API 29 and later the accessibility manager may lengthen the
                                // wait. A recommended value of Int.MAX_VALUE is treated as no
                                // timeout.
                                val recommended = AccessibilityApi29.getRecommendedTimeoutMillis(manager, timeout.toInt(), flags)
                                timeout = if (recommended != Int.MAX_VALUE) recommended.toLong() else Long.MAX_VALUE
                            } else if (hasAction && manager.isTouchExplorationEnabled) {
                                timeout = Long.MAX_VALUE
                            }
                        }
                    }
                    // If the coroutine is cancelled during this delay, dismiss below is never
                    // reached and the snackbar stays shown.
                    delay(timeout)
                    data.dismiss()
                }
                Unit
            }
            1 -> {
                val viewModel = second as HomeViewModel
                // A missing config or versions block gives 0 for both numbers, which clears the
                // prompt.
                val config = viewModel.configRepository.source.snapshot().data as AppConfig?
                val versions = config?.versions
                val latest = versions?.latest ?: 0
                val minimum = versions?.minimum ?: 0
                // For example, latest 390 with minimum 300 gives an optional prompt. Minimum 389
                // makes it mandatory whatever latest is. Both at or below 388 set the prompt to
                // null.
                val mandatory = minimum > 388
                // Prompt only when the config names a version above 388
                viewModel.updatePrompt.value = if (latest <= 388 && !mandatory) null else UpdatePrompt(mandatory)
                Unit
            }
            2 -> {
                // A null block runs nothing. Otherwise the block runs with the invoke argument as
                // its scope.
                val block = (second as StartedEffect).block
                if (block != null) {
                    block(scope as CoroutineScope)
                }
                Unit
            }
            // repeatOnLifecycle runs the body each time the lifecycle reaches STARTED and cancels
            // it when the lifecycle falls below STARTED. Each start therefore runs a fresh kind 2
            // instance in that repeat scope.
            3 -> {
                (first as Lifecycle).repeatOnLifecycle(Lifecycle.State.STARTED) {
                    ConstructorCoroutine(second as StartedEffect, 2).invoke(this)
                }
                Unit
            }
            4 -> {
                val focus = first as FocusTarget
                val tooltip = second as TooltipState
                // Shows the tooltip while focused, requesting PreventUserInput priority for that
                // show.
                if (focus.isFocused) {
                    tooltip.show(MutatePriority.PreventUserInput)
                }
                // Dismisses only a visible tooltip whose target has lost focus. While focused, the
                // show above runs instead.
                if (tooltip.isVisible && !focus.isFocused) {
                    tooltip.dismiss()
                }
                Unit
            }
            5 -> {
                val tracking = second as TrackingRepository
                // Cast for every payload, though only the purchase branch reads its service.
                val holder = tracking.services as ServiceHolder
                // Every payload except SelectContent goes to ConstructorIo through runSafely,
                // while SelectContent goes to the tracking repository. List views choose the call
                // form by list type: search, showcase, and the category/ZENLERIX/brand group each
                // have their own, and any other type takes the default form.
                when (val payload = (first as AnalyticsEvent).payload) {
                    is ProductClicked -> runSafely(EventCall(ConstructorIo, payload, null, 2))
                    is ListViewed -> when (payload.listType) {
                        ListType.SEARCH -> runSafely(ListViewedCall(ConstructorIo, payload, null, 1))
                        ListType.SHOWCASE -> runSafely(ListViewedCall(payload, ConstructorIo, null, 3))
                        ListType.CATEGORY, ListType.ZENLERIX, ListType.BRAND ->
                            runSafely(ListViewedCall(payload, ConstructorIo, null, 2))
                        else -> runSafely(ListViewedCall(ConstructorIo, payload, null, 0))
                    }
                    is SearchSubmitted -> runSafely(EventCall(ConstructorIo, payload, null, 1))
                    is ListItemClicked -> when (payload.browseType) {
                        // Browse types other than showcase, category, ZENLERIX and brand send
                        // nothing.
                        BrowseType.SHOWCASE -> runSafely(ListItemClickedCall(payload, ConstructorIo, null, 1))
                        BrowseType.CATEGORY, BrowseType.ZENLERIX, BrowseType.BRAND ->
                            runSafely(ListItemClickedCall(payload, ConstructorIo, null, 0))
                        else -> Unit
                    }
                    is CartUpdated -> runSafely(EventCall(payload, ConstructorIo, null, 4))
                    is PurchaseCompleted -> runSafely(
                        PurchaseCall(ConstructorIo, holder.service as ConstructorService, payload, null)
                    )
                    is SelectContent -> tracking.trackSelectContent(payload)
                    is SuggestionSelected -> runSafely(EventCall(ConstructorIo, payload, null, 5))
                }
                Unit
            }
            // Kinds 6 and 7 (the launch screen's deep-link and in-app click effects) moved to
            // ConstructorCoroutineApp.kt.
            8 -> {
                // The invoke argument must be an InitializerApi; the migrations in the captured
                // list run against it.
                MigrationRunner.runMigrations(second as List<*>, scope as InitializerApi)
                Unit
            }
            9 -> {
                (first as suspend (Any?) -> Any?).invoke((second as DataState).value)
            }
            // The invoke argument is the message. The store handles it and any result is
            // discarded.
            10 -> {
                (second as StoreCore).handleMessage(scope as StoreMessage)
                Unit
            }
            11 -> {
                val actor = second as MessageActor
                // The actor's pending count must be positive on entry. The loop consumes one
                // queued message per count and exits when decrementAndGet reaches zero. For
                // example, a count of 2 consumes, drops to 1, consumes, drops to 0 and exits, so
                // messages counted during the loop are drained by this same loop.
                check((actor.remainingMessages.counter as AtomicInteger).get() > 0)
                do {
                    // Checks for cancellation before each receive, so a cancelled actor scope
                    // stops draining by throwing.
                    actor.scope.coroutineContext.ensureActive()
                    val consume = actor.consumeMessage
                    consume(actor.messageQueue.receive())
                } while ((actor.remainingMessages.counter as AtomicInteger).decrementAndGet() != 0)
                Unit
            }
            12 -> {
                val caller = second as ApiCaller
                val error = try {
                    // On success, invoke returns right here with the data wrapped, skipping the
                    // error mapping below.
                    return AppResult(data = (first as suspend () -> Any?).invoke())
                } catch (e: CancellationException) {
                    // Cancellation is rethrown so it is never turned into an ApiError.
                    throw e
                } catch (e: Exception) {
                    val parser = caller.errorParser as ApiCaller
                    // Any other exception is logged and then mapped. An HTTP 301 maps to a null
                    // error, other HTTP statuses have their body parsed, an ApiError passes
                    // through, and anything else becomes a new ApiError carrying the exception
                    // message.
                    ErrorLogger.instance.log(e)
                    when (e) {
                        is HttpStatusException -> if (e.code == 301) null else parser.parseError(e.body) as ApiError?
                        is ApiError -> e
                        else -> ApiError(null, null, e.message, 7)
                    }
                }
                // An authorization error whose title equals this fixed message sets the shared
                // offline flag to true. Nothing in this branch sets it back to false.
                if (error?.type == ErrorType.Authorization && error.title == "El sitio est\u00e1 fuera de l\u00ednea") {
                    (caller.siteStatus as SiteStatus).offline.value = true
                }
                // For a 301 the error is null, so the result carries neither data nor error.
                AppResult(error = error)
            }
            // Runs the captured startup task with the captured context.
            13 -> {
                (first as StartupTask).run(second as Context)
                Unit
            }
            14 -> {
                val viewModel = second as TrackingViewModel
                // Sets loading on a copy of the current result, so earlier data stays in place
                // while the request runs. The request's result then replaces the state wholesale.
                viewModel.resultState.value = (viewModel.resultState.value as AppResult).copy(loading = true)
                val result = safeApiCall(TrackingRequest(viewModel.useCase.repository, true, null)) as AppResult
                viewModel.resultState.value = result
                Unit
            }
            // Hands the captured Uri to the importer's processor.
            15 -> {
                (first as MediaImporter).processor.handle(second as Uri)
                Unit
            }
            16 -> {
                // The pointer scope here is the invoke argument, while the captured value only
                // configures the tap handler.
                GestureLoop.run(
                    scope as PointerScope,
                    LottieTapHandler(second as com.tordelia.dotlottie.core.compose.runtime.c_2, null)
                )
                Unit
            }
            17 -> {
                // Unlike kind 16, the pointer scope comes from first rather than the invoke
                // argument.
                GestureLoop.run(first as PointerScope, GestureHandler(second as GestureState, null, 4))
                Unit
            }
            18 -> {
                // Bridges a pending call. The IO-dispatched request's result or its exception
                // resumes the stored continuation, and invoke itself returns Unit either way.
                val continuation = (first as PendingCall).continuation as Continuation<Any?>
                try {
                    // The call source runs on Dispatchers.IO, with the BackgroundTask as the
                    // block.
                    val response = withContext(Dispatchers.IO, BackgroundTask(second as CallSource, null, 1)) as CallResult
                    continuation.resumeWith(Result.success(response))
                } catch (e: Exception) {
                    continuation.resumeWith(Result.failure(e))
                }
                Unit
            }
            19 -> {
                // Applies the captured effect request to its target.
                Effects.run(first as EffectTarget, second as EffectRequest)
                Unit
            }
            20 -> {
                val productId = second as String
                val viewModel = first as ProductViewModel
                val state = viewModel.productState
                // Flags loading on a copy of the current state, so old data stays shown during the
                // fetch.
                state.value = (state.value as UiState).copy(loading = true)
                val result = viewModel.repository.getProduct(productId) as AppResult
                state.value = UiState(result.data, result.error, result.loading)
                val product = result.data as Product?
                viewModel.countdownJob?.cancel(null)
                // A promotion is kept only when one is found for the product and it is active.
                // Otherwise activePromotion becomes null.
                val promotion = product?.let { ProductPromotions.findPromotion(it) }
                    ?.takeIf { ProductPromotions.isActive(it) }
                viewModel.activePromotion.value = promotion
                val endsAt = promotion?.endsAt
                // A countdown starts only for a promotion with an end time. It is launched in the
                // view model scope, so it outlives this coroutine.
                if (endsAt != null) {
                    viewModel.countdownJob = viewModel.viewModelScope.launch(
                        block = PromotionCountdown(viewModel, productId, endsAt, null, 3)
                    )
                }
                Unit
            }
            21 -> {
                val productId = second as String
                val viewModel = first as ProductDetailViewModel
                // Same flow as kind 20, except loading is set on a copy of productState while all
                // writes go to productStateHolder.
                viewModel.productStateHolder.value = viewModel.productState.copy(loading = true)
                val result = viewModel.repository.getProduct(productId) as AppResult
                viewModel.productStateHolder.value = UiState(result.data, result.error, result.loading)
                val product = result.data as Product?
                viewModel.countdownJob?.cancel(null)
                val promotion = product?.let { ProductPromotions.findPromotion(it) }
                    ?.takeIf { ProductPromotions.isActive(it) }
                viewModel.activePromotion.value = promotion
                val endsAt = promotion?.endsAt
                if (endsAt != null) {
                    viewModel.countdownJob = viewModel.viewModelScope.launch(
                        block = PromotionCountdown(viewModel, productId, endsAt, null, 4)
                    )
                }
                Unit
            }
            22 -> {
                val viewModel = first as LookupViewModel
                // Flags loading on a copy of the lookup state before the call.
                viewModel.lookupState.value = (viewModel.lookupState.value as UiState).copy(loading = true)
                // The lookup receives the value this call returns for the captured string, not the
                // string itself.
                val code = kotlin.text.t_2.x(6, second as String)
                val result = viewModel.service.lookup(code) as AppResult
                viewModel.lookupState.value = UiState(result.data, result.error, result.loading)
                Unit
            }
            else -> {
                // Fallback for every kind not matched above. It records a product view from the
                // product's id, name and brand.
                val product = first as Product
                val viewed = ProductViewed(product.id, product.name, product.brand)
                (second as ItemViewModel).tracking.trackProductViewed(viewed)
                Unit
            }
        }
    }
}
