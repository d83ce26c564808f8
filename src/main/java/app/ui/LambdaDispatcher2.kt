/*
 * Packs many unrelated callbacks into one function object: four captured values plus an integer
 * kind, with invoke casting the captures and its single argument to the types that kind expects.
 * Kinds cover request launching, lazy list item setup, category clicks, animation frames,
 * stored-value bookkeeping in preferences, fling steps, sort and navigation handlers and size
 * summing, and any kind outside 0..13 falls through to attach a CallExchange to a modifier node. A
 * mismatch between kind and captured types shows up only at call time, as ClassCastException.
 */
package app.ui

import android.os.Bundle
import app.chip.FilterChipItem
import app.composable.ComposableLambda
import app.compose.LocationRequest2
import app.compose.MutableState
import app.dispatch.FontResolver
import app.feed2.ShoppingCategoryViewModel
import app.filter.PickupFilterLambda
import app.flow.internal.FlingConfig
import app.flow.internal.FlingDecay
import app.flow.internal.Orientation
import app.flow.internal.ThresholdUtils
import zenlerix.ZenlerixScreenViewModel
import app.keys.PreferenceKeys
import app.layout.LayoutContext
import app.layout.MeasureItem
import app.layout.ModifierNode
import app.layout.ParentLayout
import app.lazy.LazyListScope
import app.lazy.LazyListState
import app.measure.MeasureScope
import app.nav.NavigationHandler
import app.prefs.PreferenceTW1
import app.prefs.Prefs
import app.product.ui.ListItemGetterLambda
import app.request.DrawScopeHolder
import app.request.RequestJob
import app.request.RequestOptions
import app.request.RequestTracker
import app.scope.CoroutineScopeHolder
import shop.model.Category
import shop.model.ShoppingFilterParams
import shop.model.SortOption3
import app.storage.GetCurrentTimeMillis
import app.task.CallExchange
import app.text.AnimatedFloat
import app.text.AnimatedPanel
import app.text.AnimatedPanelState
import app.text.AnimationCoordinator
import app.text.AnimationElement
import app.text.AnimationUtils2
import app.ui.navigation.ComposableNodeBase
import app.ui.navigation.NavBackStackEntry
import app.cards.c4_2
import app.cards.f7_2
import app.cards.fa_2
import app.cards.i7_2
import app.cards.v9_2
import app.cards.z9_2
import com.braze.storage.ICardStorageProvider
import com.google.firebase.datastorage.getOrDefault
import kotlin.jvm.internal.Ref
import org.json.JSONArray

/**
 * Each branch casts the four properties by position, so constructor argument order must match what
 * that kind expects.
 */
class LambdaDispatcher2(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val kind: Int,
) : (Any?) -> Any? {

    /**
     * Builds kind 13: sizes becomes first, the index ref second, items third and the scope fourth,
     * while the Int argument is dropped.
     */
    constructor(
        sizes: ArrayList<*>,
        indexRef: Ref.IntRef,
        items: List<*>,
        ignored: Int,
        scope: MeasureScope,
    ) : this(sizes, indexRef, items, scope, 13)

    /**
     * Returns Unit for kinds 1-6, 8 and 11-13, null for kind 7, a disposable for kind 0 and the
     * fallback, and the delegated call's result for kinds 9 and 10.
     */
    override fun invoke(p: Any?): Any? {
        when (kind) {
            0 -> {
                val sessionState = first as SessionState
                val requestTracker = second as RequestTracker
                val drawScopeHolder = third as DrawScopeHolder
                val requestOptions = fourth as RequestOptions
                // An inactive session starts nothing, yet a NoOpDisposable is still returned.
                if (sessionState.isActive()) {
                    val responseMeta = sessionState.meta
                    val btnSecondaryContent = sessionState.model1
                    val btnSecondary = sessionState.model2
                    // The ref lets the callback reach the RequestJob even though the job is
                    // created after execute; it holds null until execute has returned.
                    val objectRef = Ref.ObjectRef<RequestJob>()
                    val dispatchingFunction1 = DispatchingFunction1(
                        responseMeta,
                        btnSecondaryContent,
                        objectRef,
                        3,
                    )
                    val requestExecutor = requestTracker.executor
                    requestExecutor.execute(
                        drawScopeHolder,
                        requestOptions,
                        dispatchingFunction1,
                        btnSecondary,
                    )
                    // The same job is stored in the tracker, the ref and the session, so each of
                    // them can later reach it.
                    val requestJob = RequestJob(requestTracker, requestExecutor)
                    requestTracker.job.set(requestJob)
                    objectRef.element = requestJob
                    sessionState.requestJob = requestJob
                }
                return NoOpDisposable()
            }

            1 -> {
                val list = first as List<*>
                val list2 = second as List<*>
                val state = third as MutableState<*>
                val state2 = fourth as MutableState<*>
                // Registers one lazy item per entry of list, passing null as the second argument,
                // a ListItemGetterLambda over list and a ComposableLambda wrapping a
                // PickupFilterLambda built from both lists and both states; list is passed to it
                // twice.
                val lazyListScope = p as LazyListScope
                val size = list.size
                var composableLambdaImpl = ListItemGetterLambda(list, 3)
                var composableLambdaImpl2 = PickupFilterLambda(
                    list,
                    list2,
                    state,
                    list,
                    state2,
                )
                lazyListScope.items(
                    size,
                    null,
                    composableLambdaImpl,
                    ComposableLambda(
                        true,
                        802480018,
                        composableLambdaImpl2,
                    ),
                )
                return Unit
            }

            2 -> {
                val shoppingCategoryViewModel = first as ShoppingCategoryViewModel
                val parentId = second as String
                val categoryTitle = third as String
                val categoryUrl = fourth as String
                val category = p as Category

                // With no loaded list the clicked category is not consulted at all: a Category is
                // built from the captured parent id, title and URL and sent instead.
                val localCategories = shoppingCategoryViewModel.getListState().items as List<*>?
                if (localCategories == null) {
                    shoppingCategoryViewModel.onCategoryClick(
                        Category(
                            parentId,
                            categoryTitle,
                            categoryUrl,
                            null,
                            false,
                            null,
                        ),
                    )
                } else {
                    // Looks up the clicked id among the loaded categories so the forwarded object
                    // comes from that list; when not found, the same fallback Category as above is
                    // used. The clicked Category object itself is never forwarded.
                    var localCategory = ShoppingCategoryViewModel.findCategory(
                        category.id,
                        localCategories,
                    )
                    if (localCategory == null) {
                        localCategory = Category(
                            parentId,
                            categoryTitle,
                            categoryUrl,
                            null,
                            false,
                            null,
                        )
                    }
                    shoppingCategoryViewModel.onCategoryClick(localCategory)
                }
                return Unit
            }

            3 -> {
                val state = first as MutableState<*>
                val activeButtons = second as List<*>
                val pendingAttributes = third as ShoppingFilterParams
                val pendingSortOption = fourth as MutableState<*>
                val lazyListScope = p as LazyListScope
                // The list is read from state once per invoke, so the item count is the size seen
                // when this block runs; a later state change takes effect only on the next invoke.
                val list = state.value as List<*>
                val size = list.size
                var composableLambdaImpl = ListItemGetterLambda(list, 5)
                var composableLambdaImpl2 = PickupFilterLambda(
                    list,
                    activeButtons,
                    pendingAttributes,
                    pendingSortOption,
                    state,
                    2,
                )
                lazyListScope.items(
                    size,
                    null,
                    composableLambdaImpl,
                    ComposableLambda(
                        true,
                        802480018,
                        composableLambdaImpl2,
                    ),
                )
                return Unit
            }

            4 -> {
                val state = first as MutableState<*>
                val pendingAttributes = second as ShoppingFilterParams
                val activeButtons = third as MutableState<*>
                val pendingSortOption = fourth as MutableState<*>
                val lazyListScope = p as LazyListScope
                val list = state.value as List<*>
                val size = list.size
                // Same layout as kind 3, but the getter is built with 6 and the PickupFilterLambda
                // gets the filter params and two states without the trailing 2 passed in kind 3.
                var composableLambdaImpl = ListItemGetterLambda(list, 6)
                var composableLambdaImpl2 = PickupFilterLambda(
                    list,
                    pendingAttributes,
                    activeButtons,
                    pendingSortOption,
                    state,
                )
                lazyListScope.items(
                    size,
                    null,
                    composableLambdaImpl,
                    ComposableLambda(
                        true,
                        802480018,
                        composableLambdaImpl2,
                    ),
                )
                return Unit
            }

            5 -> {
                val animatedPanel = first as AnimatedPanel
                val animatedPanelState = second as AnimatedPanelState
                val onUpdate = third as ((AnimatedPanel) -> Unit)?
                val boolRef = fourth as Ref.BooleanRef
                val animatedFloat = p as AnimatedFloat
                AnimationUtils2.bindState(animatedFloat, animatedPanel.binding)
                val animationState = animatedFloat.state
                val computed = AnimatedPanel.adjustValue(
                    animatedPanel,
                    animationState.value,
                )
                // If adjustValue changes the value, say 120 to 100, both the binding and the panel
                // state take 100, the animation is cancelled and boolRef becomes true; onUpdate
                // runs in both branches, after any state writes.
                if (computed != animationState.value) {
                    animatedPanel.binding.valueState.value = computed
                    animatedPanelState.valueState.value = computed
                    onUpdate?.invoke(animatedPanel)
                    animatedFloat.cancelAnimation()
                    boolRef.element = true
                } else {
                    onUpdate?.invoke(animatedPanel)
                }
                return Unit
            }

            6 -> {
                val state = first as LocationRequest2<*>
                val animationCoordinator = second as AnimationCoordinator
                val velocityRef = third as Ref.FloatRef
                val coroutineScopeHolder = fourth as CoroutineScopeHolder
                // p is the frame time; currentTime prefers the Number held inside the nested
                // LocationRequest2 when present, so a stored time can override the frame clock.
                val time = p as Long
                val value = state.value as LocationRequest2<*>?
                val currentTime =
                    if (value != null) {
                        (value.value as Number).toLong()
                    } else time
                val lastFrameTime = animationCoordinator.lastFrameTime
                val animationElementList = animationCoordinator.elements
                // Long.MIN_VALUE marks a coordinator that has seen no frame. On that first frame,
                // or when the duration scale differs from the one cached in velocityRef, the clock
                // is re-anchored here and every element is flagged to take a new start time.
                if (lastFrameTime == Long.MIN_VALUE ||
                    velocityRef.element !=
                    AnimationUtils2.durationScale(coroutineScopeHolder.coroutineContext)
                ) {
                    animationCoordinator.lastFrameTime = time
                    val list = animationElementList.content
                    val count = animationElementList.size
                    for (it in 0 until count) {
                        (list[it] as AnimationElement).resetStartTime = true
                    }
                    velocityRef.element = AnimationUtils2.durationScale(coroutineScopeHolder.coroutineContext)
                }
                val updatedStartFloat = velocityRef.element
                if (updatedStartFloat == 0f) {
                    // No scaling: every element jumps straight to its target value.
                    val list = animationElementList.content
                    val count = animationElementList.size
                    for (it in 0 until count) {
                        val animationElement = list[it] as AnimationElement
                        val startVal = animationElement.animation.targetValue
                        animationElement.valueState.value = startVal
                        animationElement.resetStartTime = true
                    }
                } else {
                    // Elapsed time since the anchor is divided by the scale and truncated:
                    // currentTime 1600, lastFrameTime 1000 and scale 2 give 300, while scale 0.5
                    // gives 1200.
                    val scaledTime =
                        ((currentTime - animationCoordinator.lastFrameTime) / updatedStartFloat).toLong()
                    val animatableList = animationElementList.content
                    val count = animationElementList.size
                    // Stays true only if every element is finished after this pass, so isRunning
                    // is true while any element is still going and false once all are done.
                    var containsOutgoing = true
                    for (it in 0 until count) {
                        val animationElement = animatableList[it] as AnimationElement
                        if (!animationElement.isFinished) {
                            animationElement
                                .parent
                                .activeState
                                .value = false
                            // A flagged element starts at the current scaled time, so its play
                            // time begins at 0; one with startTime 100 at scaledTime 300 is
                            // sampled at 200.
                            if (animationElement.resetStartTime) {
                                animationElement.resetStartTime = false
                                animationElement.startTime = scaledTime
                            }
                            val scaledSuspendTime = scaledTime - animationElement.startTime
                            val animatableOutgoingStartValue = animationElement.animation.valueAt(scaledSuspendTime)
                            animationElement.valueState.value = animatableOutgoingStartValue
                            animationElement.isFinished = animationElement.animation.isFinishedAt(scaledSuspendTime)
                        }
                        val finished = animationElement.isFinished
                        if (!finished) {
                            containsOutgoing = false
                        }
                    }
                    animationCoordinator.isRunning.value = !containsOutgoing
                }
                return Unit
            }

            7 -> {
                val getCurrentTimeMillis = first as GetCurrentTimeMillis
                val requestValue = second as String
                val expectedName = third as String
                val preferenceTW1 = fourth as PreferenceTW1<Set<String>>
                val prefs = p as Prefs

                // Repeating the last recorded value adds no entry. It only moves the value into
                // the set under preferenceTW1 when findKey reports it stored under a name other
                // than expectedName.
                if (prefs.getOrDefault(GetCurrentTimeMillis.LAST_VALUE_KEY, "") == requestValue) {
                    val item = getCurrentTimeMillis.findKey(prefs, requestValue)
                    if (item != null && item.name != expectedName) {
                        // Removal and re-insertion run under a lock on getCurrentTimeMillis, so
                        // other code locking the same object cannot interleave its own
                        // read-modify-write of these sets.
                        synchronized(getCurrentTimeMillis) {
                            getCurrentTimeMillis.removeValue(prefs, requestValue)

                            val timestamps = HashSet(prefs.getOrDefault(preferenceTW1, HashSet()))
                            timestamps.add(requestValue)
                            prefs.store(timestamps, preferenceTW1)
                        }
                    }
                } else {
                    // numEntries is read without the lock, and eviction runs only when this count
                    // is exactly 29, so a count already at 30 or more adds without evicting.
                    var numEntries = prefs.getOrDefault(GetCurrentTimeMillis.COUNT_KEY, 0L)
                    // Reaching 30 entries first evicts the smallest stored value.
                    if (numEntries + 1L == 30L) {
                        synchronized(getCurrentTimeMillis) {
                            // The count is read again inside the lock, and the decrement uses this
                            // fresh value rather than numEntries.
                            val storedEntries = prefs.getOrDefault(GetCurrentTimeMillis.COUNT_KEY, 0L)

                            var minIntern = ""
                            var oldestTimestamp: Set<String> = HashSet()
                            var minTstamp: String? = null

                            // The comparison is lexicographic, so "100" sorts before "99"; on ties
                            // the first value found is kept, because equal values are skipped.
                            for (entry in prefs.asMap().entries) {
                                val entryValue = entry.value
                                if (entryValue is Set<*>) {
                                    for (value in entryValue) {
                                        val timestamp = value as String
                                        if (minTstamp != null && minTstamp.compareTo(timestamp) <= 0) {
                                            continue
                                        }
                                        minIntern = (entry.key as PreferenceTW1<*>).name
                                        minTstamp = timestamp
                                        oldestTimestamp = entryValue as Set<String>
                                    }
                                }
                            }

                            // The owning set is copied, the minimum is removed, and the result is
                            // stored back under a string-set key rebuilt from the owner's name.
                            val newTimestampSet = HashSet<String?>(oldestTimestamp)
                            newTimestampSet.remove(minTstamp)
                            val oldestEntryPreference = PreferenceKeys.stringSetKey(minIntern)
                            prefs.storeSet(newTimestampSet, oldestEntryPreference)
                            // With 29 stored, this leaves 28 and the store below writes 29, so the
                            // count stays below 30.
                            numEntries = storedEntries - 1L
                            prefs.store(numEntries, GetCurrentTimeMillis.COUNT_KEY)
                        }
                    }

                    val timestamps = HashSet(prefs.getOrDefault(preferenceTW1, HashSet()))
                    timestamps.add(requestValue)
                    prefs.store(timestamps, preferenceTW1)

                    // The count is bumped and requestValue becomes the last value, which the
                    // equality check at the top of this kind compares against on the next call.
                    prefs.store(numEntries + 1L, GetCurrentTimeMillis.COUNT_KEY)
                    prefs.store(requestValue, GetCurrentTimeMillis.LAST_VALUE_KEY)
                }
                return null
            }

            8 -> {
                val previousDelta = first as Ref.FloatRef
                val flingDecay = second as FlingDecay
                val flingConfig = third as FlingConfig
                val flingTargetCallback = fourth as RenderRequest
                val animatedFloat = p as AnimatedFloat
                // previousDelta holds the total already consumed, so delta is only the new
                // movement: a value of 55 after 40 consumed gives 15.
                val delta = (animatedFloat.state.value as Number).toFloat() - previousDelta.element
                if (!ThresholdUtils.isNegligible(delta)) {
                    // consumeDelta returns how much it used. A remainder that is not negligible,
                    // such as 5 of 15, cancels the fling at once and skips both the accumulation
                    // and the target check.
                    if (!ThresholdUtils.isNegligible(delta - flingDecay.consumeDelta(flingConfig, delta))) {
                        animatedFloat.cancelAnimation()
                        return Unit
                    }
                    previousDelta.element += delta
                }

                // The callback receives the running consumed total, and a true result also cancels
                // the animation.
                if (flingTargetCallback.invoke(previousDelta.element) as Boolean) {
                    animatedFloat.cancelAnimation()
                }
                return Unit
            }

            9 -> {
                val appboyConfigurationProvider = first as v9_2
                val iCardStorage =
                    second as ICardStorageProvider
                val iCardDaoProvider = third as z9_2
                val brazeSdk = fourth as JSONArray
                // All four captures and the raw argument go straight to c4_2.a, and its result is
                // returned unchanged.
                return c4_2.a(
                    appboyConfigurationProvider,
                    iCardStorage,
                    iCardDaoProvider,
                    brazeSdk,
                    p,
                )
            }

            10 -> {
                val pdpCarouselProvider = first as CoroutineScopeHolder
                val pdpCarouselParam = second as f7_2
                val pdpCarouselManager = third as i7_2
                val brazeConfigurationProvider = fourth as (Any?) -> Any?
                val cardSyncResponse = p as fa_2
                // Forwards the captures and the argument, cast to fa_2, to f7_2.a and returns its
                // result.
                return f7_2.a(
                    pdpCarouselProvider,
                    pdpCarouselParam,
                    pdpCarouselManager,
                    brazeConfigurationProvider,
                    cardSyncResponse,
                )
            }

            11 -> {
                val shopFragmentViewModel = first as ZenlerixScreenViewModel
                val requestType = second as String?
                val dayPassCategoryId = third as String?
                val str = fourth as LazyListState
                val filterChipItems = p as List<*>
                // Only the first chip counts, and an empty chip list resets the sort to RELEVANCE
                // rather than keeping the previous order.
                val sortOption =
                    if (filterChipItems.isNotEmpty()) {
                        (filterChipItems[0] as FilterChipItem).value as SortOption3
                    } else {
                        SortOption3.RELEVANCE
                    }
                shopFragmentViewModel.sortOrder.value = sortOption
                // The sort order is updated even when either string is null, but loading runs only
                // when both are present.
                if (requestType != null && dayPassCategoryId != null) {
                    shopFragmentViewModel.loadZenlerix(requestType, dayPassCategoryId, str)
                }
                return Unit
            }

            12 -> {
                val handled = first as Ref.BooleanRef
                val handler = second as NavigationHandler
                val id = third as ComposableNodeBase
                val bundle = fourth as Bundle
                val popUpTo = p as NavBackStackEntry
                // handled is set before navigate is called, so it reads true even if navigate
                // throws.
                handled.element = true
                handler.navigate(id, bundle, popUpTo, emptyList())
                return Unit
            }

            13 -> {
                // integers may be null, in which case the sum is computed but not kept.
                val integers = first as MutableList<Int>?
                val itemsSize = second as Ref.IntRef
                val items = third as List<*>
                val scope = fourth as MeasureScope
                val measureItem = p as MeasureItem
                val sizes = measureItem.sizes
                val count = sizes?.count() ?: 0
                var sum = 0

                // Sums each item's packed size along the scope's orientation.
                run {
                    var i = 0
                    while (i < count) {
                        // Each entry packs two 32-bit halves into a Long, with vertical taking the
                        // low half and horizontal the high half: 0x0000000A00000014 gives 20
                        // vertically and 10 horizontally.
                        sum += (
                            if (scope.orientation === Orientation.Vertical) {
                                (measureItem.sizes?.packedSizeAt(i) ?: 0L) and 0xFFFFFFFFL
                            } else {
                                (measureItem.sizes?.packedSizeAt(i) ?: 0L) shr 32
                            }
                        ).toInt()
                        i++
                    }
                }

                integers?.add(sum)
                // itemsSize advances by one per call and stops once it equals items.size.
                if (itemsSize.element != items.size) {
                    ++itemsSize.element
                }
                return Unit
            }
        }

        // Any kind not matched above ends here: a new CallExchange built from the other three
        // captures is attached to the node, and a DisposeAction of kind 14 for that node is
        // returned.
        val modifierNode = first as ModifierNode
        val modifier = second as LayoutContext
        val layoutElement = third as FontResolver
        val elementFactory = fourth as ParentLayout
        modifierNode.exchange = CallExchange(modifier, layoutElement, elementFactory)
        return DisposeAction(modifierNode, 14)
    }
}
