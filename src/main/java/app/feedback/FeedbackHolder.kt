/*
 * Wraps a single untyped delegate and plays many unrelated roles. Each method casts that delegate
 * to the type it needs: a load-state holder, a swipe-dismiss action, menu and toolbar callbacks,
 * an HTML text-gathering visitor, a decay snap animation, a feedback store, a gift-card lookup,
 * draw-transform helpers and web dark-mode settings. The chosen constructor, or a direct write to
 * the field, decides the delegate's type, and only the methods matching that type can run; any
 * other cast throws ClassCastException. The head and tail visitor methods append to the same
 * StringBuilder delegate, and saveFeedback reads through loadFeedbacks before writing the whole
 * list back.
 */
package app.feedback

import accessibility.ViewCommand
import android.content.Context
import android.os.Build
import android.view.MenuItem
import android.view.View
import android.view.ViewConfiguration
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.c1_2
import animation.DecaySpec
import animation.animationStateOf
import caching.CachedProvider
import checks.Conditions
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.common.util.concurrent.ListenableFuture
import com.google.gson.reflect.TypeToken
import component.ContextComponent
import component.ContextModule
import concurrent.Completer
import concurrent.FutureResolver
import coroutines.withScope
import datastore.PreferenceStore
import dispatch.DispatcherSet
import dom.HtmlElement
import dom.HtmlNode
import dom.HtmlText
import flow.MutableValue
import flow.mutableValueOf
import futures.AsyncTransform
import futures.FutureUtils
import futures.ListFuture
import geometry.PackedOffset
import giftcard.GiftCardClient
import giftcard.GiftCardService
import graphics.GraphicsChecks
import inject.InstanceProvider
import inject.KindProvider
import inject.LegacyProvider
import inject.RepositoryModule
import input.PointerEvent
import json.JsonFormatException
import json.JsonProvider
import loadstate.FinalState
import loadstate.LoadState
import loadstate.NoneState
import loadstate.PendingState
import loadstate.ProgressState
import logging.Logger
import mapping.ValueMapper
import menu.MenuCallback
import menu.MenuModel
import menu.MenuPresenter
import menu.MenuPresenterCallback
import menu.SubMenuModel
import model.LookupResult
import model.PaymentOption
import shop.model.ReviewFeedback
import network.ContextClientFactory
import network.DefaultClientFactory
import org.chromium.support_lib_boundary.WebSettingsBoundaryInterface
import pager.PageChangeListener
import payment.SupportedOptions
import repository.Repository
import reviewstore.feedbackListType
import scrolling.ScrollFactors
import scrolling.ScrollScope
import sdk.SdkContext
import snapping.AnimationResult
import snapping.SnapAnimation
import snapping.animateDecay
import source.DataSource
import traversal.NodeVisitor
import units.Density
import drawing.DrawContext
import java.util.ArrayDeque

open class FeedbackHolder : ViewCommand, SnapAnimation, AsyncTransform, FutureResolver, NodeVisitor,
    InstanceProvider, MenuPresenterCallback, PageChangeListener, MenuCallback {

    /**
     * Public field that every method reads through a cast, so its runtime type must match the
     * method being called.
     */
    @JvmField
    var delegate: Any? = null

    constructor(delegate: Any?) {
        this.delegate = delegate
    }

    /**
     * Kind 29 builds a context component. Any other kind builds a gift-card chain in which the
     * service and the client are each wrapped by CachedProvider.of, and the outer wrapper becomes
     * the delegate.
     */
    constructor(context: Context, kind: Int) {
        when (kind) {
            29 -> delegate = ContextComponent(context, 5, false)
            else -> {
                val module = ContextModule(context, 3, false)
                // The cached default factory and the factory built from the module are both handed
                // to GiftCardService.
                val clientFactoryProvider = CachedProvider.of(DefaultClientFactory.instance)
                val clientFactory = ContextClientFactory(module)
                val serviceProvider = CachedProvider.of(GiftCardService(module, clientFactoryProvider, clientFactory))
                delegate = CachedProvider.of(GiftCardClient(serviceProvider))
            }
        }
    }

    /**
     * Selects the delegate by kind: 26 gives an observable state starting at NoneState for
     * updateState and currentState, 27 the private shared preferences, 28 an empty ArrayDeque, and
     * any other kind a provider chosen by API level, 28 and above versus older.
     */
    constructor(kind: Int) {
        when (kind) {
            26 -> delegate = mutableValueOf(NoneState)
            27 -> {
                val sharedPreferences = SdkContext.applicationContext()
                    .getSharedPreferences("com.facebook.AccessTokenManager.SharedPreferences", Context.MODE_PRIVATE)
                val tokenCachingStrategyFactory = KindProvider(12)
                delegate = sharedPreferences
            }
            28 -> delegate = ArrayDeque<Any?>()
            else -> delegate = if (Build.VERSION.SDK_INT >= 28) KindProvider(11) else LegacyProvider()
        }
    }

    constructor()

    /** Pending and empty states are replaced; a progress state only by a higher one; a final state stays. */
    fun updateState(newState: LoadState) {
        val stateValue = delegate as MutableValue
        var current: Any?
        var next: LoadState
        // Compare-and-set retry loop: if another thread changed the value between the read and the
        // swap, compareAndSet fails and the rule is applied again to the fresh value, so no
        // concurrent update is lost.
        do {
            current = stateValue.value
            val state = current as LoadState
            next = when {
                state is PendingState || state == NoneState -> newState
                // Example: with current progress 0.4, a new progress of 0.3 or 0.4 keeps the
                // current state, while 0.6 replaces it.
                state is ProgressState -> if (newState.progress <= state.progress) state else newState
                state is FinalState -> state
                else -> throw NoWhenBranchMatchedException()
            }
        } while (!stateValue.compareAndSet(current, next))
    }

    /**
     * If the behaviour allows it, dismisses the view at once: moves it one full width sideways,
     * makes it fully transparent and notifies the listener if one is set.
     */
    override fun perform(view: View): Boolean {
        val behavior = delegate as SwipeDismissBehavior<*>
        if (behavior.canSwipeDismissView(view)) {
            val isRtl = view.layoutDirection == 1
            val direction = behavior.swipeDirection
            // Direction 0 in a right-to-left layout, or direction 1 in a left-to-right layout,
            // moves the view left by its width; every other case moves it right. Example: width
            // 300, left-to-right, direction 0 gives +300.
            view.offsetLeftAndRight(if (direction == 0 && isRtl || direction == 1 && !isRtl) -view.width else view.width)
            view.alpha = 0.0f
            behavior.listener?.onDismiss(view)
            return true
        }
        return false
    }

    /**
     * Maps the input synchronously and returns an already completed future holding the result, so
     * an exception from the mapper reaches the caller instead of the future.
     */
    override fun apply(input: Any?): ListenableFuture<Any?> {
        return FutureUtils.immediateFuture((delegate as ValueMapper).apply(input))
    }

    /**
     * Builds a new Repository on every call from the module's data source and dispatchers.
     */
    override fun get(): Any {
        val module = delegate as RepositoryModule
        return Repository(module.dataSource as DataSource, module.dispatchers as DispatcherSet)
    }

    /**
     * Closing a submenu first closes the root of its parent menu, then forwards the event to the
     * presenter's callback if one is set.
     */
    override fun onCloseMenu(menu: MenuModel, allMenusAreClosing: Boolean) {
        if (menu is SubMenuModel) {
            menu.parentMenu.rootMenu().close(false)
        }
        val callback = (delegate as MenuPresenter).callback
        callback?.onCloseMenu(menu, allMenusAreClosing)
    }

    /**
     * On entering a node, text is appended in normalised form. An element whose tag has flag bit 4
     * set, or a br element, first gets one separating space, but only when the builder is
     * non-empty and does not already end in whitespace.
     */
    override fun head(node: HtmlNode, depth: Int) {
        val builder = delegate as StringBuilder
        if (node is HtmlText) {
            HtmlElement.appendNormalisedText(builder, node)
            return
        }
        if (node is HtmlElement) {
            if (builder.length > 0 && ((node.tag.flags and 4) != 0 || node.nameIs("br")) &&
                !HtmlText.lastCharIsWhitespace(builder)
            ) {
                builder.append(' ')
            }
        }
    }

    /**
     * Page selection and scroll-state changes are ignored.
     */
    override fun onPageSelected(position: Int) {}

    override fun onPageScrollStateChanged(state: Int) {}

    /**
     * Runs a decay animation from the given offset, starting at value 0 with the fling velocity
     * and using the DecaySpec delegate, and reports each step through onStep.
     */
    override suspend fun animate(
        scope: ScrollScope,
        offset: Float,
        velocity: Float,
        onStep: (Float) -> Unit,
    ): AnimationResult {
        return animateDecay(scope, offset, animationStateOf(0.0f, velocity), delegate as DecaySpec, onStep)
    }

    /**
     * On leaving an element with flag bit 4, appends a space unless the builder already ends in
     * whitespace. This happens only when the next sibling is text or an element without that flag;
     * a null sibling, another node type or a flagged element adds nothing.
     */
    override fun tail(node: HtmlNode, depth: Int) {
        val builder = delegate as StringBuilder
        if (node is HtmlElement) {
            val next = node.nextSibling()
            if ((node.tag.flags and 4) == 0) {
                return
            }
            if (next !is HtmlText) {
                if (next !is HtmlElement) {
                    return
                }
                if ((next.tag.flags and 4) != 0) {
                    return
                }
            }
            if (!HtmlText.lastCharIsWhitespace(builder)) {
                builder.append(' ')
            }
        }
    }

    /**
     * Scroll progress is ignored.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float) {}

    /**
     * Never consumes the selection.
     */
    override fun onMenuItemSelected(menu: MenuModel, item: MenuItem): Boolean {
        return false
    }

    /**
     * Opening the presenter's own menu returns false. For any other menu, the presenter's callback
     * decides, or the result is false when there is no callback.
     */
    override fun onOpenSubMenu(menu: MenuModel): Boolean {
        val presenter = delegate as MenuPresenter
        if (menu === presenter.menu) {
            return false
        }
        val callback = presenter.callback
        if (callback != null) {
            return callback.onOpenSubMenu(menu)
        }
        return false
    }

    /** Replaces a stored feedback with the same key, or appends it. */
    suspend fun saveFeedback(feedback: ReviewFeedback) {
        // Starts from the full stored list, which is empty when nothing could be read, so the
        // write then replaces whatever was stored.
        val feedbacks = loadFeedbacks().toMutableList()
        // Only the first entry with an equal key is removed, and the new feedback is appended at
        // the end, so a replaced entry moves to the end of the list.
        val index = feedbacks.indexOfFirst { it.key() == feedback.key() }
        if (index >= 0) {
            feedbacks.removeAt(index)
        }
        feedbacks.add(feedback)
        val store = delegate as PreferenceStore
        // The whole list is serialised and stored under one key on every save.
        val json = JsonProvider.mapper.toJson(feedbacks)
        store.putString("key:review_feedbacks", json)
    }

    /**
     * Attaches the completer to the ListFuture delegate just once; a second call fails the state
     * check. The returned string only labels this holder.
     */
    override fun attachCompleter(completer: Completer): Any {
        val future = delegate as ListFuture
        Conditions.checkState(future.completer == null, "The result can only set once!")
        future.completer = completer
        return "ListFuture[$this]"
    }

    /**
     * Unless the overflow menu is showing, each registered menu provider is told about the mode
     * change first. The toolbar's own callback, if any, is notified afterwards.
     */
    override fun onMenuModeChange(menu: MenuModel) {
        val toolbar = delegate as Toolbar
        val presenter = toolbar.mMenuView.mPresenter
        if (presenter == null || !presenter.isOverflowMenuShowing()) {
            for (provider in toolbar.mMenuHostHelper.mMenuProviders) {
                (provider as c1_2).a.t(menu)
            }
        }
        val callback = toolbar.mMenuBuilderCallback
        callback?.onMenuModeChange(menu)
    }

    /** Sums the scroll deltas of all changes and scales them; the result is x and y packed into one Long. */
    fun scrollOffset(density: Density, event: PointerEvent): Long {
        val viewConfiguration = delegate as ViewConfiguration
        val sdkInt = Build.VERSION.SDK_INT
        // Above API level 26 the factors come from the view configuration; otherwise 64 dp
        // converted to pixels is used. Both factors are negated, so a positive delta produces a
        // negative offset.
        val verticalFactor = -(if (sdkInt > 26) ScrollFactors.verticalScrollFactor(viewConfiguration) else density.toPx(64))
        val horizontalFactor = -(if (sdkInt > 26) ScrollFactors.horizontalScrollFactor(viewConfiguration) else density.toPx(64))
        val changes = event.changes
        var total = PackedOffset(0L)
        val size = changes.size
        // Adds up the delta of every change, each packed as two floats in one Long.
        for (index in 0 until size) {
            total = PackedOffset(PackedOffset.plus(total.packedValue, changes[index].scrollDelta))
        }
        // The high 32 bits hold x and the low 32 bits hold y. Example: a summed delta of (1, -2)
        // with factor 64 gives x = -64 and y = 128.
        val x = Float.fromBits((total.packedValue shr 32).toInt()) * horizontalFactor
        val y = Float.fromBits((total.packedValue and 0xffffffffL).toInt()) * verticalFactor
        // Repacks x into the high half and y into the low half; masking y stops its sign bits from
        // spilling into x.
        return (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
    }

    suspend fun hasGiftCard(): Any {
        SupportedOptions.options.contains(PaymentOption.GIFT_CARD)
        return false
    }

    /**
     * Runs the client lookup inside withScope and casts the result to LookupResult.
     */
    suspend fun lookup(query: String): LookupResult {
        val client = delegate as GiftCardClient
        return withScope { client.lookup(query) } as LookupResult
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun loadFeedbacks(): List<ReviewFeedback> {
        val store = delegate as PreferenceStore
        val json = store.getString("key:review_feedbacks") as String?
        val type = feedbackListType
        // Malformed JSON is logged and treated like a missing value, so callers get an empty list
        // rather than an exception.
        val parsed: Any? = try {
            val mapper = JsonProvider.mapper
            mapper.fromJson(json, TypeToken.get(type))
        } catch (e: JsonFormatException) {
            Logger.instance.error(e)
            null
        }
        val feedbacks = parsed as List<ReviewFeedback>?
        return feedbacks ?: emptyList()
    }

    /**
     * Reads the value without changing it; needs the state delegate from kind 26.
     */
    fun currentState(): LoadState {
        return (delegate as MutableValue).value as LoadState
    }

    /**
     * Shrinks the drawing size by the insets on each side and moves the origin to (left, top).
     * Example: a 100x50 size with insets 10, 5, 20, 5 gives 70x40 and a translation of (10, 5).
     */
    fun inset(left: Float, top: Float, right: Float, bottom: Float) {
        val drawContext = delegate as DrawContext
        val transform = drawContext.transform()
        val width = Float.fromBits((drawContext.size() shr 32).toInt()) - (right + left)
        val height = Float.fromBits((drawContext.size() and 0xffffffffL).toInt()) - (bottom + top)
        val widthBits = width.toRawBits().toLong()
        val newSize = (height.toRawBits().toLong() and 0xffffffffL) or (widthBits shl 32)
        // A negative or NaN width or height, such as insets larger than the size, goes to
        // throwIllegalArgument before setSize runs.
        if (!(Float.fromBits((newSize shr 32).toInt()) >= 0.0f &&
                Float.fromBits((newSize and 0xffffffffL).toInt()) >= 0.0f)
        ) {
            GraphicsChecks.throwIllegalArgument("Width and height must be greater than or equal to zero")
        }
        drawContext.setSize(newSize)
        transform.translate(left, top)
    }

    /**
     * Rotates around the pivot by moving the origin to it, rotating, then moving back. The pivot
     * Long packs x in its high 32 bits and y in its low 32 bits.
     */
    fun rotate(pivot: Long, degrees: Float) {
        val transform = (delegate as DrawContext).transform()
        val pivotXBits = (pivot shr 32).toInt()
        val pivotX = Float.fromBits(pivotXBits)
        val pivotYBits = (pivot and 0xffffffffL).toInt()
        transform.translate(pivotX, Float.fromBits(pivotYBits))
        transform.rotate(degrees)
        transform.translate(-Float.fromBits(pivotXBits), -Float.fromBits(pivotYBits))
    }

    /**
     * Scales around the packed pivot in the same translate, apply, translate-back order, so the
     * pivot point stays fixed on screen.
     */
    fun scale(scaleX: Float, scaleY: Float, pivot: Long) {
        val transform = (delegate as DrawContext).transform()
        val pivotXBits = (pivot shr 32).toInt()
        val pivotX = Float.fromBits(pivotXBits)
        val pivotYBits = (pivot and 0xffffffffL).toInt()
        transform.translate(pivotX, Float.fromBits(pivotYBits))
        transform.scale(scaleX, scaleY)
        transform.translate(-Float.fromBits(pivotXBits), -Float.fromBits(pivotYBits))
    }

    /**
     * Both dark-mode setters need a WebSettingsBoundaryInterface delegate.
     */
    fun enableForceDark() {
        (delegate as WebSettingsBoundaryInterface).setForceDark(2)
    }

    fun useMediaQueryDarkening() {
        (delegate as WebSettingsBoundaryInterface).setForceDarkBehavior(1)
    }

    /**
     * Shifts the drawing origin by (dx, dy) without changing the size.
     */
    fun translate(dx: Float, dy: Float) {
        (delegate as DrawContext).transform().translate(dx, dy)
    }
}
