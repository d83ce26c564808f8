/*
 * Implements one two-argument function whose behavior is picked by the integer selector given at
 * construction. invoke casts the captured target and both arguments to the types its branch
 * expects, and returns either Unit or a computed value. Most branches are composable bodies that
 * take a Composer and changed flags: they either forward to another composable or skip their group
 * when the flags show nothing changed. The other branches check coroutine contexts for flow
 * emissions, accumulate snapshot change sets without locking, compute bottom sheet anchors, test
 * rectangles, handle pointer and drag input, and compute alignment offsets. A target or argument
 * of the wrong type for a selector fails at the cast.
 */
package app.ui

import android.graphics.RectF
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.lifecycle.LifecycleOwner
import app.account.AccountActionReference
import app.account.CreditCardViewModel
import app.actions.TextComponentsKt
import app.anchors.SheetOffsets
import checkout.BasketViewModel
import app.cart.CartViewModel
import app.channels.ChangeChannel
import app.channels.ChangeSink
import app.checkout.ui.PromotionList
import app.collection.MapEntryDefaults
import app.collection.MutableObjectSet
import app.compose.ComposeHandle
import app.compose.ComposeListener
import app.livedata.ComposeSupport
import app.compose.ComposeUtils
import app.compose.Composer
import app.compose.ComposerEmpty
import app.compose.ComposerImpl
import app.compose.ConnectionHolder
import app.compose.Recomposer
import app.compose.RecomposerState
import app.compose.SnapshotState
import app.content.PickerFieldItem
import app.coroutines.CancellableContinuation
import app.coroutines.ChildHandle
import app.coroutines.CoroutineLauncher
import app.coroutines.Job
import app.coroutines.JobImpl
import app.coroutines.JobKey
import app.dialogs.NavigationDialogHost
import app.feature.FeatureActionReference
import app.flow.ScopeHolder
import app.geometry.Offset
import app.graphics.PointUtils
import app.home.HomeActionReference
import app.home.HomeViewModel
import app.identity.IdentitySet
import app.keys.DispatchKeys
import app.labels.LabelComposables
import app.util4.MiscUtils
import app.navigation3.DialogNavigator
import app.navigation.host.NavigationHost
import app.navigation.host.RectPredicate
import app.observe.ComposeObserver
import app.pointer.PointerChange
import app.refs.ActionReference
import app.reviews.ui.ProductNavParams
import app.reviews.ui.ReviewComposablesKt
import app.scope.ScopeElement
import app.sheet.SheetContent
import app.sheet.SheetState
import app.coroutines3.SheetValue
import shop.model.AppResult
import shop.model.Banner2
import shop.model.SlotContent
import app.shop.ui.StoreViewModel
import app.shop.ui.StoresViewModel
import app.snackbar.SnackbarController
import app.snackbar.SnackbarHelper
import app.snapshot.SynchronizedSet
import app.snapshot.TrackedState
import app.text.FrameClock
import app.ui.components.AlignmentHorizontal
import app.ui.components.AlignmentVertical
import app.ui.components.Modifier2
import app.ui.layout.ComposerScope
import app.ui.layout.DeltaBlock
import app.units.Constraints
import app.units.IntSizeHolder
import app.units.LayoutDirection
import app.units.SizeValue
import app.util2.AppUtils
import app.widgets.ColoredText
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref

/**
 * Holds the object each branch works on and the selector that picks the branch. Both are vals, so
 * one instance keeps one behavior for its whole lifetime.
 */
class DispatchingLambda(@JvmField val target: Any?, @JvmField val selector: Int) : Function2<Any?, Any?, Any?> {
    /**
     * Returns Unit for branches that only cause effects. Selector 3 returns an Int, 16 returns
     * true, 18 a Pair, 19 a Boolean, and 28 and the else branch an IntSizeHolder.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (selector) {
            0 -> {
                // Forwards to the composable with changed flags rebuilt from 1 by
                // ComposeUtils.updateChangedFlags. p2 is ignored here, as in every branch that
                // uses this pattern (0, 2, 4, 8, 13, 17, 22, 27).
                KeyCodes.attachNavigation(target as NavigationHost, p1 as Composer?, ComposeUtils.updateChangedFlags(1))
                Unit
            }
            1 -> {
                (target as SelectionDragListener).onDrag((p2 as Offset).packedValue)
                Unit
            }
            2 -> {
                (target as ContentComposer).renderItems(p1 as Composer?, ComposeUtils.updateChangedFlags(1))
                Unit
            }
            3 -> {
                // Compares one element of the emitting context with the element under the same key
                // in the holder's captured context. It returns the running count from p1,
                // increased by one on a match.
                val holder = target as ScopeHolder
                var intVal = p1 as Int
                val contextElem = p2 as CoroutineContext.Element
                val key = contextElem.key
                val captured = holder.context[key]
                // A Job is matched by ancestry rather than identity, because the emitting job may
                // be a scope job nested under the collector's job.
                if (key === JobKey.KEY) {
                    val collectJob = captured as Job?
                    // Walk up the emitting job's parents, skipping scope jobs, until the collector's job or a plain job
                    var currentCtx = contextElem as Job?
                    var activeChild: Any? = null
                    while (currentCtx != null) {
                        // The walk stops at the collector's job or at the first job that is not a
                        // ScopeElement. A null parent handle ends the walk with activeChild still
                        // null.
                        if (currentCtx === collectJob || currentCtx !is ScopeElement) {
                            activeChild = currentCtx
                            break
                        }
                        val handle = JobImpl.PARENT_HANDLE.get(currentCtx) as ChildHandle?
                        currentCtx = handle?.parent
                    }
                    // Throws IllegalStateException when the walk stopped at any job other than the
                    // collector's. With a null collectJob, the check passes only when every job on
                    // the chain is a ScopeElement.
                    check(activeChild === collectJob) {
                        "Flow invariant is violated:\n" +
                            "\t\tEmission from another coroutine is detected.\n" +
                            "\t\tChild of $activeChild, expected child of $collectJob.\n" +
                            "\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n" +
                            "\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                    }
                    // A job counts as a match only when the collector has a job; otherwise the
                    // count is left unchanged.
                    if (collectJob != null) intVal++
                } else if (contextElem !== captured) {
                    // Any other differing element sets the count to Int.MIN_VALUE, so later
                    // increments of one leave it far below any real element count.
                    intVal = Int.MIN_VALUE
                } else {
                    intVal++
                }
                intVal
            }
            4 -> {
                AppUtils.observeLifecycle(target as LifecycleOwner, p1 as Composer?, ComposeUtils.updateChangedFlags(1))
                Unit
            }
            5 -> {
                val viewModel = target as CreditCardViewModel
                val composer = p1 as ComposerImpl
                val changed = p2 as Int
                // Bit 0 of changed, and whether its low two bits equal 2, decide whether the body
                // runs; otherwise skipToGroupEnd reuses the group's earlier output. Branches 7, 9,
                // 10, 11, 12, 14, 20, 21 and 23 use the same check.
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // The action reference is rebuilt when the view model instance changed or the
                    // remembered slot is still empty, so a new view model never gets a reference
                    // bound to the old one.
                    val invalid = composer.changed(viewModel)
                    var action = composer.rememberedValue()
                    if (invalid || action === ComposerEmpty.EMPTY) {
                        val reference = AccountActionReference(
                            0, viewModel, CreditCardViewModel::class.java, "getCreditCardList", "getCreditCardList()V", 0, 4
                        )
                        composer.updateRememberedValue(reference)
                        action = reference
                    }
                    // Hands the remembered getCreditCardList reference and the composer to
                    // sideEffect; the numeric arguments are passed through as fixed values.
                    TextComponentsKt.sideEffect(48, 1, null, action as Function0<Unit>, composer, true)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            6 -> {
                val observer = target as SynchronizedSet
                val newSet = p1 as Set<*>
                // ref holds the pending notifications: null, a single Set, or a List of Sets.
                val prev = observer.ref
                while (true) {
                    val snapshot = prev.get()
                    // Example: an empty ref becomes newSet; a held set A becomes listOf(A,
                    // newSet); a held list [A, B] becomes [newSet, A, B]. Any other content raises
                    // a compose runtime error.
                    val updated: Collection<*> = when (snapshot) {
                        null -> newSet
                        is Set<*> -> listOf(snapshot, newSet)
                        is List<*> -> listOf<Any?>(newSet) + (snapshot as Collection<*>)
                        else -> ComposeSupport.composeRuntimeError("Unexpected notification")
                    }
                    // Retry the exchange while the reference still holds the value read above
                    do {
                        if (prev.compareAndSet(snapshot, updated)) {
                            // Only the thread whose exchange succeeded calls drainChanges. When
                            // that returns true, it schedules a TaskInvoker with selector 11 on
                            // onChangedExecutor.
                            if (observer.drainChanges()) {
                                observer.onChangedExecutor.invoke(TaskInvoker(observer, 11))
                            }
                            return Unit
                        }
                    } while (prev.get() === snapshot)
                }
            }
            7 -> {
                val result = target as AppResult<*>
                val composer = p1 as ComposerImpl
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // A null data list renders an empty PromotionList instead of failing.
                    val res = result.data as List<*>?
                    PromotionList(res ?: emptyList<Any?>(), null, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            8 -> {
                ReviewComposablesKt.showReviewHeader(target as ProductNavParams, p1 as Composer?, ComposeUtils.updateChangedFlags(1))
                Unit
            }
            9 -> {
                val item = target as PickerFieldItem
                val composer = p1 as ComposerImpl
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Renders only the item's label; the remaining arguments are fixed values
                    // passed through to ColoredText.
                    ColoredText(item.label, null, false, null, null, null, 0, false, composer, 0, 510)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            10 -> {
                val viewModel = target as BasketViewModel
                val composer = p1 as ComposerImpl
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Same remember-or-rebuild step as selector 5, here bound to fetchBasket with
                    // its Boolean-parameter descriptor.
                    val invalid = composer.changed(viewModel)
                    var action = composer.rememberedValue()
                    if (invalid || action === ComposerEmpty.EMPTY) {
                        val reference = ActionReference(
                            0, viewModel, BasketViewModel::class.java, "fetchBasket", "fetchBasket(Z)V", 0, 1
                        )
                        composer.updateRememberedValue(reference)
                        action = reference
                    }
                    TextComponentsKt.sideEffect(48, 1, null, action as Function0<Unit>, composer, true)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            11 -> {
                val viewModel = target as StoresViewModel
                val composer = p1 as ComposerImpl
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Same remember-or-rebuild step, bound to handleRetryTap on the stores view
                    // model.
                    val invalid = composer.changed(viewModel)
                    var action = composer.rememberedValue()
                    if (invalid || action === ComposerEmpty.EMPTY) {
                        val reference = FeatureActionReference(
                            0, viewModel, StoresViewModel::class.java, "handleRetryTap", "handleRetryTap()V", 0, 11
                        )
                        composer.updateRememberedValue(reference)
                        action = reference
                    }
                    TextComponentsKt.sideEffect(48, 1, null, action as Function0<Unit>, composer, true)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            12 -> {
                val viewModel = target as StoreViewModel
                val composer = p1 as ComposerImpl
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Same remember-or-rebuild step, bound to getStores on the store view model.
                    val invalid = composer.changed(viewModel)
                    var action = composer.rememberedValue()
                    if (invalid || action === ComposerEmpty.EMPTY) {
                        val reference = ActionReference(
                            0, viewModel, StoreViewModel::class.java, "getStores", "getStores(Z)V", 0, 2
                        )
                        composer.updateRememberedValue(reference)
                        action = reference
                    }
                    TextComponentsKt.sideEffect(48, 1, null, action as Function0<Unit>, composer, true)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            13 -> {
                (target as FrameClock).render(p1 as Composer?, ComposeUtils.updateChangedFlags(1))
                Unit
            }
            14 -> {
                val viewModel = target as CartViewModel
                val composer = p1 as ComposerImpl
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Same remember-or-rebuild step, bound to the parameterless fetchBasket on the
                    // cart view model.
                    val invalid = composer.changed(viewModel)
                    var action = composer.rememberedValue()
                    if (invalid || action === ComposerEmpty.EMPTY) {
                        val reference = FeatureActionReference(
                            0, viewModel, CartViewModel::class.java, "fetchBasket", "fetchBasket()V", 0, 13
                        )
                        composer.updateRememberedValue(reference)
                        action = reference
                    }
                    TextComponentsKt.sideEffect(48, 1, null, action as Function0<Unit>, composer, true)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            15 -> {
                val ref = target as Ref.FloatRef
                val change = p1 as PointerChange
                val newVal = p2 as Float
                // The change is consumed before the value is stored. ref.element keeps only the
                // latest value, not a running sum.
                change.consume()
                ref.element = newVal
                Unit
            }
            16 -> {
                val scope = target as ComposerScope
                val dx = p1 as Float
                val dy = p2 as Float
                // The delta is applied in a launched coroutine, so invoke returns true without
                // waiting for DeltaBlock to finish.
                CoroutineLauncher.launch(scope.coroutineScope(), null, null, DeltaBlock(scope, dx, dy, null), 3)
                true
            }
            17 -> {
                (target as SheetContent).render(p1 as Composer?, ComposeUtils.updateChangedFlags(1))
                Unit
            }
            18 -> {
                val sheetState = target as SheetState
                val containerSize = p1 as SizeValue
                // Anchors are offsets from the top of the available height. Example: for a max
                // height of 1000 and a sheet 700 tall, Hidden is 1000, PartiallyExpanded is 500
                // and Expanded is 300.
                val inner = Constraints.maxHeight((p2 as Constraints).value).toFloat()
                val anchorMap = LinkedHashMap<SheetValue, Float>()
                anchorMap[SheetValue.Hidden] = inner
                // PartiallyExpanded is added only when the sheet, read from the low 32 bits of the
                // packed size, is taller than half the space and skipPartiallyExpanded is off. A
                // 300-tall sheet in 1000 gets no such anchor.
                if ((containerSize.packedValue and 0xffffffffL).toInt() > inner / 2 && !sheetState.skipPartiallyExpanded) {
                    anchorMap[SheetValue.PartiallyExpanded] = inner / 2f
                }
                val sheetHeight = (containerSize.packedValue and 0xffffffffL).toInt()
                // A zero sheet height adds no Expanded anchor, leaving only Hidden.
                if (sheetHeight != 0) {
                    // Clamped at 0, so a sheet taller than the space expands to the top rather
                    // than to a negative offset.
                    anchorMap[SheetValue.Expanded] = Math.max(0f, inner - sheetHeight)
                }
                val sheetOffsets = SheetOffsets(anchorMap)
                val previousOrTarget = (sheetState.anchoredState.currentValue as SnapshotState).value as SheetValue
                // Keeps the current value when its anchor still exists. Otherwise
                // PartiallyExpanded falls back to Expanded and then to Hidden, and Expanded falls
                // back to Hidden.
                val bestValue = when (previousOrTarget) {
                    SheetValue.Hidden -> SheetValue.Hidden
                    SheetValue.PartiallyExpanded -> if (anchorMap.containsKey(SheetValue.PartiallyExpanded)) SheetValue.PartiallyExpanded else if (anchorMap.containsKey(SheetValue.Expanded)) SheetValue.Expanded else SheetValue.Hidden
                    SheetValue.Expanded -> if (anchorMap.containsKey(SheetValue.Expanded)) SheetValue.Expanded else SheetValue.Hidden
                }
                Pair(sheetOffsets, bestValue)
            }
            19 -> {
                val predicate = target as RectPredicate
                val rect1 = PointUtils.toRect(p1 as RectF)
                val rect2 = PointUtils.toRect(p2 as RectF)
                when (predicate.selector) {
                    // When the predicate's own selector is 24, the branch returns whether the two
                    // rectangles intersect.
                    24 -> rect1.intersects(rect2)
                    else -> {
                        // The corner is packed as two float bit patterns: x in the high word, y in the low word
                        val corner = rect1.topLeft()
                        val x = Float.fromBits((corner shr 32).toInt())
                        val y = Float.fromBits((corner and 0xffffffffL).toInt())
                        (x >= rect2.left) and (x < rect2.right) and (y >= rect2.top) and (y < rect2.bottom)
                    }
                }
            }
            20 -> {
                val banner = target as Banner2
                val composer = p1 as ComposerImpl
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Shows the banner image with its alt text at full width; the remaining
                    // arguments are fixed values.
                    MiscUtils.ProductCard(
                        banner.imageUrl, banner.altText, Modifier2.EMPTY.fillMaxWidth(1.0f),
                        null, DispatchKeys.DEFAULT, null, null,
                        composer, 24960, 232,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            21 -> {
                val viewModel = target as HomeViewModel
                val composer = p1 as ComposerImpl
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val invalid = composer.changed(viewModel)
                    var action = composer.rememberedValue()
                    if (invalid || action === ComposerEmpty.EMPTY) {
                        val reference = HomeActionReference(
                            0, viewModel, HomeViewModel::class.java, "fetchHomeStructure", "fetchHomeStructure()V", 0, 0
                        )
                        composer.updateRememberedValue(reference)
                        action = reference
                    }
                    TextComponentsKt.sideEffect(48, 1, null, action as Function0<Unit>, composer, true)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            22 -> {
                NavigationDialogHost(target as DialogNavigator, p1 as Composer?, ComposeUtils.updateChangedFlags(1))
                Unit
            }
            23 -> {
                val controller = target as SnackbarController
                val composer = p1 as ComposerImpl
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Hosts snackbars from the controller's state; the other arguments are passed
                    // through as fixed values.
                    SnackbarHelper.snackbarHost(controller.state, null, composer, 0, 2)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            24 -> {
                val observer = target as ComposeObserver
                // A value may implement several of these types. Each check runs on its own, so one
                // object can be registered, handled and disconnected in the same call.
                if (p2 is ComposeListener) {
                    var list = observer.listeners
                    // The listener set is created on first use and stored back on the observer, so
                    // later listeners share it.
                    if (list == null) {
                        val emptySet = MapEntryDefaults.EMPTY
                        list = MutableObjectSet()
                        observer.listeners = list
                    }
                    list.plusAssign(p2)
                    // onAttach runs only after the listener is in the set.
                    observer.callbacks.onAttach(p2)
                }
                if (p2 is ComposeHandle) observer.handle(p2)
                if (p2 is ConnectionHolder) p2.disconnect()
                Unit
            }
            25 -> {
                val me = target as Recomposer
                val modifiers = p1 as Set<*>
                var continuation: Any? = null
                synchronized(me.lock) {
                    // Changes are recorded only while the state is at least Idle. Below that,
                    // nothing is queued and no continuation is resumed.
                    if ((me.state.value as RecomposerState).compareTo(RecomposerState.Idle) >= 0) {
                        val ref = me.pending
                        // IdentitySet is scanned through its backing scatter set's metadata and
                        // element arrays instead of through an iterator.
                        if (modifiers is IdentitySet) {
                            val scatter = modifiers.scatterSet
                            val keys = scatter.elements
                            val data = scatter.metadata
                            val last = data.size - 2
                            if (last >= 0) {
                                var j = 0
                                while (true) {
                                    var meta = data[j]
                                    // Each metadata byte below 0x80 marks an occupied slot
                                    if (((meta.inv() shl 7) and meta and -9187201950435737472L) != -9187201950435737472L) {
                                        // Example: with last = 3, groups j = 0 to 2 scan 8 slots
                                        // each, because j - last is negative and its inverse
                                        // shifted right by 31 is 0; group j = 3 scans 7, because
                                        // the inverse of 0 is -1 and that shift gives 1.
                                        val bitCount = 8 - ((j - last).inv() ushr 31)
                                        for (i in 0 until bitCount) {
                                            if ((meta and 255L) < 128L) {
                                                val value = keys[(j shl 3) + i]
                                                // A TrackedState is queued only when isReadIn(1)
                                                // holds; any other object is always queued.
                                                if (value !is TrackedState || value.isReadIn(1)) {
                                                    ref.add(value)
                                                }
                                            }
                                            meta = meta shr 8
                                        }
                                        // bitCount is below 8 only when j equals last, so this
                                        // ends the scan at the final group.
                                        if (bitCount != 8) break
                                    }
                                    if (j == last) break
                                    j++
                                }
                            }
                        } else {
                            for (obj in modifiers) {
                                if (obj is TrackedState && !obj.isReadIn(1)) continue
                                ref.add(obj)
                            }
                        }
                        continuation = me.takeContinuation()
                    }
                }
                // Resumed after the lock is released, so whatever resumeWith runs directly does
                // not run while the lock is held.
                if (continuation != null) {
                    (continuation as CancellableContinuation<Unit>).resumeWith(Result.success(Unit))
                }
                Unit
            }
            26 -> {
                val me: ChangeSink = target as ChangeChannel
                // Sends the whole set once, as soon as one element qualifies: any object that is
                // not a TrackedState, or a TrackedState for which isReadIn(4) holds. If no element
                // qualifies, nothing is sent.
                val objSet = p1 as Set<*>
                if (objSet is IdentitySet) {
                    val scatter = objSet.scatterSet
                    val objData = scatter.elements
                    val data = scatter.metadata
                    val size = data.size - 2
                    if (size >= 0) {
                        var i = 0
                        while (true) {
                            var sbVar = data[i]
                            // Each metadata byte below 0x80 marks an occupied slot
                            if (((sbVar.inv() shl 7) and sbVar and -9187201950435737472L) != -9187201950435737472L) {
                                // Same group sizing as selector 25: 8 slots per group, and 7 in
                                // the final group where i equals size.
                                val current = 8 - ((i - size).inv() ushr 31)
                                for (index in 0 until current) {
                                    if ((sbVar and 255L) < 128L) {
                                        val obj = objData[(i shl 3) + index]
                                        if (obj !is TrackedState || obj.isReadIn(4)) {
                                            // Returns right after the first send, so one call
                                            // sends the set at most once.
                                            me.trySend(objSet)
                                            return Unit
                                        }
                                    }
                                    sbVar = sbVar shr 8
                                }
                                if (current != 8) break
                            }
                            if (i == size) break
                            i++
                        }
                    }
                    return Unit
                }
                // Sets that are not an IdentitySet get the same test through their iterator.
                val iterator = objSet.iterator()
                while (iterator.hasNext()) {
                    val next = iterator.next()
                    if (next is TrackedState && !next.isReadIn(4)) continue
                    me.trySend(objSet)
                    break
                }
                Unit
            }
            27 -> {
                LabelComposables.DeliveryOrStoreLabel(target as SlotContent, p1 as Composer?, ComposeUtils.updateChangedFlags(1))
                Unit
            }
            28 -> {
                val vertical = target as AlignmentVertical
                val size = p1 as SizeValue
                // Packs a zero x offset into the high word and the vertical alignment offset,
                // computed for the height in the low 32 bits of the size, into the low word.
                IntSizeHolder(
                    (0L shl 32) or (vertical.align(0, (size.packedValue and 0xffffffffL).toInt()).toLong() and 0xffffffffL)
                )
            }
            else -> {
                // Reached by every selector not matched above, not by one value only. Any unknown
                // selector is therefore treated as horizontal alignment and fails at the cast
                // unless the target is an AlignmentHorizontal.
                val alignment = target as AlignmentHorizontal
                val size = p1 as SizeValue
                val direction = p2 as LayoutDirection
                // Aligns a zero-size item within the packed size for the given layout direction
                // and wraps the returned packed offset.
                IntSizeHolder(alignment.align(0L, size.packedValue, direction))
            }
        }
    }

    // The middle argument is not used.
    constructor(target: Any?, unused: Int, selector: Int) : this(target, selector)
}
