/*
 * Routes one callable object to one of many unrelated bodies, chosen by the integer id it was
 * built with. The target and payload captured at construction are cast to whatever types the
 * chosen body expects, and the single invoke argument supplies the value known only at call time.
 * Some bodies return a new object, such as a player view, a map view, a font result, a list of
 * measured items or a disposable handler, while the rest act on the target and fall through to
 * Unit. Several bodies read or write state owned by the target (locks, caches, counters,
 * view-model flows), so that state is shared with every other holder of the same target. A
 * mismatch between id and the types passed to the constructor surfaces only at invoke time, as a
 * ClassCastException.
 */
package app.compose

import android.content.Context
import android.graphics.Typeface
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.h_2
import androidx.lifecycle.p0_2
import androidx.lifecycle.viewModelScope
import app.address2.TaggedWrapper
import app.adapters.DelegatingAdapter
import app.callbacks.ComponentCallbacksListener
import app.checkout3.CheckoutSuspendBlock
import app.checkout3.CheckoutViewModel
import app.collection.DisposableEffectResult
import app.core.TaggedDispatcher
import app.coroutines.suspend.MapViewAttachListener
import app.dispatch.ActionHolder
import app.dispatch.PanelState
import app.dispatcher.HandlerHolder
import app.font.AndroidFontResolveInterceptor
import app.font.CacheKey
import app.font.CacheValue
import app.font.FontEntry
import app.font.FontFamilyResolver
import app.font.FontFamilySpec
import app.font.FontListFamily
import app.font.FontRequest
import app.font.FontResult
import app.font.FontResultEntry
import app.font.FontResultHolder
import app.font.PlatformDefaultFamily
import app.font.PlatformTypefaces
import app.frame.PendingRunnable
import app.layout.LinearPanelSpec
import app.layout.ScalePanelSpec
import app.layout.ViewAttachSpec
import app.lazygrid.LineBreakerProvider
import app.lazygrid.MeasurerImpl
import app.lazygrid.SegmentInfo
import app.location2.BackgroundPermissionTracker
import app.location2.PermissionStep
import app.mapstate.MapViewTag
import app.navigation5.navigateToProductSearch
import app.payment.CardInputState
import app.products.ProductScreenState
import app.results.ResultsFilter
import app.results.ResultsMapper
import app.scroll.UiState
import app.text.AnnotatedText
import app.ui.DisposableEffectHandler
import app.ui.StateCoroutine
import app.ui.navigation.NavigationView
import app.ui4.ComposeUiHelpers
import app.utils.AppUtils
import app.viewtree.ViewCompatUtils
import app.youtube.VideoLoadingListener
import app.viewtree.b1_2
import bringintoview.CoroutineLambda
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import org.json.JSONObject
import r4.s_2
import shop.model.AppError
import shop.model.AppResult
import shop.model.BasketInstallment
import shop.model.BasketPaymentMethodOptions
import shop.model.CreditCard
import shop.model.CustomerCreditCard
import shop.model.CustomerCreditCardPaymentMethodInput
import shop.model.ErrorCode
import shop.model.OxxoPaymentMethodInput
import shop.model.PaymentMethod
import shop.model.PaypalPaymentMethodInput
import shop.model.PixPaymentMethodInput
import shop.model.ProductSearch
import util.lazyext.ThrowableUtils
import wd.b_2
import z4.a_2

/**
 * The target, payload and arg casts in each branch fix which types are valid for each id; any id
 * outside 0 to 16 runs the checkout branch.
 */
class InvalidationHandler(
    val id: Int,
    val target: Any?,
    val payload: Any?
) : Function1<Any?, Any?> {
    /**
     * Branches that build something return it directly; every other branch falls through to the
     * Unit returned at the end.
     */
    override operator fun invoke(arg: Any?): Any? {
        when (id) {
            // Records the read value in the composition, and also in the read set when one was
            // supplied; a null payload skips only the second record.
            0 -> {
                val composition = target as ComposeDisposable
                val readSet = payload as DisposableEffectResult?
                composition.recordRead(arg)
                readSet?.record(arg)
            }
            1 -> {
                val scheduler = target as RecomposeScheduler
                // Both the payload cause and the arg error may be null; only when both are present
                // is the error attached to the cause.
                val cause = payload as Throwable?
                val error = arg as Throwable?
                synchronized(scheduler.stateLock) {
                    // A cancellation is not worth keeping next to the real cause
                    if (cause != null && error != null && error !is CancellationException) {
                        // The error is kept as a suppressed exception on the cause, so the cause
                        // stays the primary failure seen by anyone reading closeCause.
                        ThrowableUtils.addSuppressedException(cause, error)
                    }

                    // closeCause and the ShutDown state are written under the same stateLock, so
                    // code that takes that lock sees both changes together; a null cause is stored
                    // as null.
                    scheduler.closeCause = cause
                    scheduler.stateHolder.emitState(ShutdownState.ShutDown)
                }
            }
            // Places the holder at the spec's x and y converted to pixels, using relative
            // positioning when the spec is rtlAware and absolute positioning with a 0f last
            // argument otherwise.
            2 -> {
                val spec = target as LinearPanelSpec
                val state = payload as PanelState
                val holder = arg as ActionHolder
                if (spec.rtlAware) {
                    ActionHolder.positionRelative(holder, state, holder.toPixels(spec.x), holder.toPixels(spec.y))
                } else {
                    holder.position(state, holder.toPixels(spec.x), holder.toPixels(spec.y), 0.0f)
                }
            }
            // Same placement as id 2, read from a ScalePanelSpec instead of a LinearPanelSpec.
            3 -> {
                val spec = target as ScalePanelSpec
                val state = payload as PanelState
                val holder = arg as ActionHolder
                if (spec.rtlAware) {
                    ActionHolder.positionRelative(holder, state, holder.toPixels(spec.x), holder.toPixels(spec.y))
                } else {
                    holder.position(state, holder.toPixels(spec.x), holder.toPixels(spec.y), 0.0f)
                }
            }
            // Reference-counts attachments of one spec: the listeners are installed only when
            // attachCount is still zero, while every call increments the count. For example, three
            // calls install once and leave attachCount at 3. The returned handler holds the spec
            // and view.
            4 -> {
                val spec = target as ViewAttachSpec
                val view = payload as View
                val listener = spec.insetsListener
                if (spec.attachCount == 0) {
                    ViewCompatUtils.setInsetsListener(view, listener)
                    // An attached view has already had its insets dispatched, so this asks for
                    // them again so that they reach the new listener; a detached view gets them
                    // when it attaches.
                    if (view.isAttachedToWindow) {
                        view.requestApplyInsets()
                    }

                    view.addOnAttachStateChangeListener(listener)
                    b1_2.o(view, listener)
                }

                spec.attachCount++
                return DisposableEffectHandler(15, spec, view)
            }
            // Resolves a font request. A FontListFamily is matched against its own entries and
            // loaded through the cache; any other family leaves result null and is resolved by the
            // platform typefaces further down.
            5 -> {
                val resolver = target as FontFamilyResolver
                val req = payload as FontRequest
                val onComplete = arg as Function1<*, *>
                val asyncLoader = resolver.asyncLoader
                val provider = resolver.platformLoader
                val asyncFallback = resolver.fallback
                val family = req.fontFamily
                var result: Any?
                if (family !is FontListFamily) {
                    result = null
                } else {
                    // Nearest weight to [wanted] among the accepted fonts; an exact match wins,
                    // otherwise the lighter or the heavier neighbour is taken first as asked.
                    fun getClosestWeight(
                        fonts: List<FontEntry>,
                        wanted: Int,
                        preferLighter: Boolean,
                        accepts: (s_2) -> Boolean
                    ): s_2? {
                        // Scans the accepted fonts by the a value of their weight, keeping the
                        // largest value below wanted as lighter and the smallest value above it as
                        // heavier. An exact match sets both and stops the scan. For example, with
                        // values 300, 500 and 700 and wanted 400, lighter is 300 and heavier is
                        // 500. preferLighter then returns 300, otherwise 500, and each side falls
                        // back to the other when it is null.
                        var lighter: s_2? = null
                        var heavier: s_2? = null
                        for (font in fonts) {
                            val candidate = font.weight
                            if (!accepts(candidate)) {
                                continue
                            }
                            val candidateWeight = candidate.a
                            if (candidateWeight < wanted) {
                                if (lighter == null || candidateWeight > lighter.a) {
                                    lighter = candidate
                                }
                            } else if (candidateWeight <= wanted) {
                                lighter = candidate
                                heavier = candidate
                                break
                            } else if (heavier == null || candidateWeight < heavier.a) {
                                heavier = candidate
                            }
                        }

                        return if (preferLighter) lighter ?: heavier else heavier ?: lighter
                    }

                    // Keeps list order, so index 0 of the result is the first family entry with
                    // that exact weight; an empty list sends the lookup to the fallback below.
                    fun fontsWithWeight(fonts: List<FontEntry>, weight: s_2?): ArrayList<FontEntry> {
                        val matches = ArrayList<FontEntry>(fonts.size)
                        for (font in fonts) {
                            if (font.weight == weight) {
                                matches.add(font)
                            }
                        }
                        return matches
                    }

                    var filteredByStyle: List<FontEntry> = family.fonts
                    val reqWeight = req.fontWeight
                    val reqStyle = req.fontStyle
                    var styleMatches: List<FontEntry> = ArrayList<FontEntry>(filteredByStyle.size)

                    // Fonts only match the normal style
                    for (font in filteredByStyle) {
                        if (font.weight == reqWeight && reqStyle == 0) {
                            styleMatches.add(font)
                        }
                    }

                    // With no exact weight match, the candidate pool is narrowed and the closest
                    // available weight is picked instead.
                    if (styleMatches.isEmpty()) {
                        val anyWeight = ArrayList<FontEntry>(filteredByStyle.size)
                        for (font in filteredByStyle) {
                            // anyWeight fills only when reqStyle is 0. Otherwise it stays empty
                            // and filteredByStyle keeps the whole family.
                            if (reqStyle == 0) {
                                anyWeight.add(font)
                            }
                        }

                        if (anyWeight.isNotEmpty()) {
                            filteredByStyle = anyWeight
                        }

                        val wanted = reqWeight.a
                        // A negative comparison against s_2.b prefers the lighter neighbour. A
                        // positive comparison against s_2.c prefers the heavier one, and anything
                        // in between goes to the bounded searches below.
                        if (reqWeight.b(s_2.b) < 0) {
                            styleMatches = fontsWithWeight(
                                filteredByStyle,
                                getClosestWeight(filteredByStyle, wanted, true) { true }
                            )
                        } else {
                            val upperBound = s_2.c
                            if (reqWeight.b(upperBound) > 0) {
                                styleMatches = fontsWithWeight(
                                    filteredByStyle,
                                    getClosestWeight(filteredByStyle, wanted, false) { true }
                                )
                            } else {
                                // The first pass accepts only candidates whose a value does not
                                // exceed upperBound.a, preferring the heavier of those.
                                styleMatches = fontsWithWeight(
                                    filteredByStyle,
                                    getClosestWeight(filteredByStyle, wanted, false) { it.a <= upperBound.a }
                                )
                                // The second pass runs only if the bounded pass found nothing, and
                                // accepts candidates at or above lowerBound.a.
                                if (styleMatches.isEmpty()) {
                                    val lowerBound = s_2.c
                                    styleMatches = fontsWithWeight(
                                        filteredByStyle,
                                        getClosestWeight(filteredByStyle, wanted, false) {
                                            lowerBound == null || it.a >= lowerBound.a
                                        }
                                    )
                                }
                            }
                        }
                    }

                    // Only the first matching entry is loaded. Its cache key is checked in
                    // resultCache first and then in permanentCache, both under data.lock.
                    val data = asyncLoader.cache
                    val pair: Pair<List<*>?, Any?>
                    if (styleMatches.size > 0) {
                        val best = styleMatches[0]
                        val cached = synchronized(data.lock) {
                            val key = CacheKey(best)
                            (data.resultCache.get(key) as CacheValue?)
                                ?: (data.permanentCache.get(key) as CacheValue?)
                        }
                        val resolved: Any?
                        if (cached != null) {
                            resolved = cached.value
                        } else {
                            // A loader exception is not rethrown; the fallback's value takes the
                            // place of the load result and is cached like one.
                            resolved = try {
                                provider.load(best)
                            } catch (e: Exception) {
                                asyncFallback.invoke(req)
                            }

                            val key = CacheKey(best)
                            synchronized(data.lock) {
                                // A null result is remembered in permanentCache as
                                // CacheValue(null). A later lookup then finds that value, gets a
                                // null resolved and goes straight to the fallback at the styling
                                // step without loading again.
                                if (resolved == null) {
                                    data.permanentCache.set(key, CacheValue(null))
                                } else {
                                    data.resultCache.put(key, CacheValue(resolved))
                                }
                            }
                        }

                        // Whatever was resolved or supplied by the fallback is passed through
                        // applyFontStyle with the request's synthesis, weight and style and the
                        // chosen entry.
                        val styledResolved = resolved ?: asyncFallback.invoke(req)
                        pair = Pair(
                            null,
                            AppUtils.applyFontStyle(req.synthesis, styledResolved, best, req.fontWeight, req.fontStyle)
                        )
                    } else {
                        // A family with no usable entry skips loading and caching and uses the
                        // fallback's value directly.
                        pair = Pair(null, asyncFallback.invoke(req))
                    }

                    val pending = pair.first
                    val loaded = pair.second
                    // With no pending part, the loaded value becomes an immediate FontResult.
                    // Otherwise an interceptor is launched and a holder for it is returned.
                    if (pending == null) {
                        result = FontResult(loaded, true)
                    } else {
                        val job = AndroidFontResolveInterceptor(
                            pending,
                            loaded,
                            req,
                            asyncLoader.cache,
                            onComplete,
                            provider
                        )
                        // UNDISPATCHED starts the coroutine in the calling thread and runs it
                        // there until its first suspension, before launch returns.
                        asyncLoader.scope.launch(
                            start = CoroutineStart.UNDISPATCHED,
                            block = StateCoroutine(job, null, 26) as (suspend CoroutineScope.() -> Unit)
                        )
                        result = FontResultHolder(job)
                    }
                }

                // A null or PlatformDefaultFamily family uses createDefault and a FontFamilySpec
                // uses createNamed. Any other family type throws, so this branch never returns
                // null.
                if (result == null) {
                    val platform = resolver.platformResolver.value as PlatformTypefaces
                    val familySpec = req.fontFamily
                    val style = req.fontStyle
                    val weight = req.fontWeight
                    val fontResult: FontResult?
                    if (familySpec != null && familySpec !is PlatformDefaultFamily) {
                        if (familySpec !is FontFamilySpec) {
                            fontResult = null
                        } else {
                            val typeface: Typeface = platform.createNamed(familySpec, weight, style)
                            fontResult = FontResult(typeface, true)
                        }
                    } else {
                        val typeface: Typeface = platform.createDefault(style, weight)
                        fontResult = FontResult(typeface, true)
                    }

                    result = fontResult ?: throw IllegalStateException("Could not load font")
                }

                return result
            }
            // Under the dispatcher's lock, permanent entries are stored under their request and
            // any other entry removes that request's stored result, so only permanent results stay
            // cached.
            6 -> {
                val dispatcher = target as TaggedDispatcher
                val request = payload as FontRequest
                val entry = arg as FontResultEntry
                synchronized(dispatcher.lock) {
                    if (entry.isPermanent()) {
                        dispatcher.results.put(request, entry)
                    } else {
                        dispatcher.results.remove(request)
                    }
                }
            }
            7 -> {
                val text = target as AnnotatedText
                val onClick = payload as Function0<*>
                val offset = arg as Int
                // Only the presence of a "click_tag" annotation covering the offset matters; its
                // value is not read.
                if (text.getStringAnnotations(offset, offset, "click_tag").firstOrNull() != null) {
                    onClick.invoke()
                }
            }
            // Builds a player view for the given video id and ties it to the owner's lifecycle as
            // an observer.
            8 -> {
                val owner = target as LifecycleOwner
                val videoId = payload as String
                val context = arg as Context
                val player = YouTubePlayerView(context, null, 0)
                // Automatic initialization is turned off so the view can be initialized by hand
                // below with custom options; the check that follows throws if it were still on.
                player.enableAutomaticInitialization = false
                owner.lifecycle.addObserver(player)
                val listener = VideoLoadingListener(videoId, 2)
                if (player.enableAutomaticInitialization) {
                    throw IllegalStateException("YouTubePlayerView: If you want to initialize this view manually, you need to set 'enableAutomaticInitialization' to false.")
                }

                val core = player.b
                val optionsBuilder = DelegatingAdapter(core.context)
                // Puts the value 1 under "controls" in the options JSON that is then wrapped and
                // passed on with the listener.
                optionsBuilder.putJsonValue(1, "controls")
                val json = optionsBuilder.delegate as JSONObject
                val options = TaggedWrapper(json, 15)
                core.a(listener, true, options, null)
                return player
            }
            // Handles a permission result map. If any value is true, the flow goes on according to
            // the tracker; an empty map or all-false values move to Skip, and a non-Boolean value
            // throws at the cast.
            9 -> {
                val tracker = target as BackgroundPermissionTracker
                val context = payload as Context
                val results = arg as Map<*, *>
                var anyGranted = false
                for (granted in results.values) {
                    if (granted as Boolean) {
                        anyGranted = true
                        break
                    }
                }

                // The current grant state is read from the context rather than from the result
                // map, so both checks cover permissions granted earlier as well.
                val fineLocationGranted = ComposeUiHelpers.hasPermission(
                    context, "android.permission.ACCESS_FINE_LOCATION"
                )
                val backgroundGranted = ComposeUiHelpers.hasPermission(
                    context, "android.permission.ACCESS_BACKGROUND_LOCATION"
                )
                if (anyGranted) {
                    if (tracker.requestBackground) {
                        // From API 29, background location needs its own grant. If it is missing,
                        // the tracker records whether fine location is also missing and moves to
                        // BackgroundDisclosure; below API 29, or when it is already granted, both
                        // flags are set true.
                        if (tracker.sdkInt >= 29 && !backgroundGranted) {
                            tracker.fineLocationDenied.value = !fineLocationGranted
                            tracker.moveTo(PermissionStep.BackgroundDisclosure)
                        } else {
                            tracker.setForegroundGranted(true)
                            tracker.setBackgroundGranted(true)
                        }
                    } else {
                        tracker.moveTo(PermissionStep.Skip)
                    }
                } else {
                    tracker.moveTo(PermissionStep.Skip)
                }
            }
            // Creates a map view from the factory, passing the context and a freshly built options
            // value, and registers component callbacks on the context.
            10 -> {
                @Suppress("UNCHECKED_CAST")
                val factory = target as Function2<Any?, Any?, Any?>
                val optionsFactory = payload as Function0<*>
                val context = arg as Context
                val mapView = factory.invoke(context, optionsFactory.invoke()) as b_2
                val callbacks = ComponentCallbacksListener(mapView, 1)
                context.registerComponentCallbacks(callbacks)
                val lifecycleObserver = h_2(mapView)
                // The callbacks and observer are stored in the view's tag so they stay reachable
                // from the view itself.
                mapView.tag = MapViewTag(callbacks, lifecycleObserver)
                mapView.addOnAttachStateChangeListener(MapViewAttachListener(lifecycleObserver))
                return mapView
            }
            // Builds one line's items. Each span advances both the item index and the starting
            // slot. For example, spans 1, 2 and 1 starting at item 10 give items 10, 11 and 12 at
            // slots 0, 1 and 3.
            11 -> {
                val lineProvider = target as LineBreakerProvider
                val measurer = payload as MeasurerImpl
                val line = lineProvider.getLineConfiguration(arg as Int)
                var itemIndex = line.firstItemIndex
                val spans = line.spans
                val items = ArrayList<Pair<Int, a_2>>(spans.size)
                var startSlot = 0
                for (i in 0 until spans.size) {
                    val span = spans[i].packedValue.toInt()
                    items.add(Pair(itemIndex, a_2(measurer.childConstraints(startSlot, span))))
                    itemIndex++
                    startSlot += span
                }

                return items
            }
            // Measures a single item by its own span from slot 0 and creates it with 0 as the
            // second argument and the segment's spacing.
            12 -> {
                val measurer = target as MeasurerImpl
                val segment = payload as SegmentInfo
                val index = arg as Int
                val lineProvider = measurer.lineProvider
                val slotCount = lineProvider.slotCount
                val span = lineProvider.spanOf(index)
                val constraints = measurer.childConstraints(0, span)
                return segment.createItem(index, 0, span, segment.spacing, constraints)
            }
            // Registers the key in the screen state's registry and returns a handler holding the
            // same state and key.
            13 -> {
                val screenState = target as ProductScreenState
                val key = payload
                screenState.registry.register(key)
                return DisposableEffectHandler(16, screenState, key)
            }
            14 -> {
                val mapper = target as ResultsMapper
                val filter = payload as ResultsFilter
                val values = arg as Map<*, *>
                return ProductScreenState(mapper, values, filter)
            }
            // Navigates with the product's id and the title captured at construction.
            15 -> {
                val navigationView = target as NavigationView
                val title = payload as String
                val product = arg as ProductSearch
                navigateToProductSearch(navigationView, product.id, title)
            }
            // Removes callbacks for the captured runnable from the holder's handler.
            16 -> {
                (target as HandlerHolder).handler.removeCallbacks(payload as PendingRunnable)
            }
            else -> {
                // Starts checkout submission. A fully covered prepaid balance launches its own
                // coroutine and ignores the selected payment type; otherwise the selected type
                // chooses the path, and a null or unlisted type does nothing.
                val checkout = target as CheckoutViewModel
                val selectedCreditCard = checkout.selectedCreditCard
                val activity = payload as FragmentActivity
                val cardInput = arg as CardInputState?
                val paymentOptions = checkout.getPaymentState().data as BasketPaymentMethodOptions?
                val prepaid = paymentOptions?.prepaid
                if (prepaid != null && prepaid.covered) {
                    checkout.viewModelScope.launch(
                        block = CheckoutSuspendBlock(checkout, null, 3) as (suspend CoroutineScope.() -> Unit)
                    )
                } else {
                    when (checkout.getSelectedCard()?.type) {
                        PaymentMethod.CreditCard -> {
                            // A credit card payment proceeds only with card input present and does
                            // nothing without it.
                            if (cardInput != null) {
                                checkout.setUiState(UiState(loading = true))
                                val installments = (checkout.resultState.value as UiState).data as List<*>?
                                var selectedInstallment: BasketInstallment? = null
                                if (installments != null) {
                                    // The installment is matched by comparing its value with the
                                    // installment field's text, and the first match wins. With no
                                    // match, or no installment list, quantity below becomes null.
                                    for (item in installments) {
                                        if ((item as BasketInstallment).value == cardInput.installment.text()) {
                                            selectedInstallment = item
                                            break
                                        }
                                    }
                                }

                                // While isProcessing is true, the card input and matched
                                // installment are handed to a launched coroutine instead of being
                                // submitted directly.
                                if (checkout.isProcessing.value as Boolean) {
                                    checkout.viewModelScope.launch(
                                        block = p0_2(
                                            checkout,
                                            cardInput,
                                            selectedInstallment,
                                            null,
                                            29
                                        ) as (suspend CoroutineScope.() -> Unit)
                                    )
                                } else if (selectedCreditCard.value as CreditCard? != null) {
                                    // A missing brand or token becomes an empty string. The cvv is
                                    // taken from the card input as typed.
                                    val card = selectedCreditCard.value as CreditCard?
                                    val brand = card?.brand ?: ""
                                    val tokenCard = selectedCreditCard.value as CreditCard?
                                    val token = if (tokenCard != null) tokenCard.creditCardToken else ""
                                    val cvv = cardInput.cvv.text()
                                    val quantity: Int? = selectedInstallment?.quantity
                                    val customerCard = CustomerCreditCard(token, cvv, brand, quantity)
                                    val paymentOptionId = checkout.getSelectedCard()?.paymentOptionId ?: ""
                                    checkout.submitPayment(
                                        CustomerCreditCardPaymentMethodInput(paymentOptionId, customerCard)
                                    )
                                } else {
                                    // Reached when no credit card is selected: the loading state
                                    // set above is replaced by an InvalidCreditCardSelection
                                    // error.
                                    val error = AppError(ErrorCode.InvalidCreditCardSelection)
                                    checkout.setUiState(UiState(error = error))
                                }
                            }
                        }
                        // Pix and Oxxo both set loading, remember the input as selectedPayment and
                        // submit it right away.
                        PaymentMethod.Pix -> {
                            checkout.setUiState(UiState(loading = true))
                            val paymentOptionId = checkout.getSelectedCard()?.paymentOptionId ?: ""
                            val pix = PixPaymentMethodInput(paymentOptionId)
                            checkout.selectedPayment = pix
                            checkout.submitPayment(pix)
                        }
                        PaymentMethod.Paypal -> {
                            // Skipped while PayPal is already loading, so repeated taps do not
                            // start a second flow; loading is set before the coroutine is launched
                            // with the activity.
                            if (!(checkout.paypalState.state.value as AppResult).loading) {
                                checkout.paypalStore.state.value = AppResult(loading = true)
                                val paymentOptionId = checkout.getSelectedCard()?.paymentOptionId ?: ""
                                val paypal = PaypalPaymentMethodInput(paymentOptionId)
                                checkout.selectedPayment = paypal
                                checkout.viewModelScope.launch(
                                    block = CoroutineLambda(
                                        checkout,
                                        paypal,
                                        activity,
                                        null,
                                        6
                                    ) as (suspend CoroutineScope.() -> Unit)
                                )
                            }
                        }
                        PaymentMethod.Oxxo -> {
                            checkout.setUiState(UiState(loading = true))
                            val paymentOptionId = checkout.getSelectedCard()?.paymentOptionId ?: ""
                            val oxxo = OxxoPaymentMethodInput(paymentOptionId)
                            checkout.selectedPayment = oxxo
                            checkout.submitPayment(oxxo)
                        }
                        else -> {}
                    }
                }
            }
        }

        // Reached by every branch that has no return of its own, including the mutating branches
        // and the checkout branch.
        return Unit
    }
}
