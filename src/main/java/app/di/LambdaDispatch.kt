/*
 * Packs many unrelated one-argument callbacks into a single function class. The constructor
 * captures a target object and an integer kind, and invoke casts the target and the argument to
 * the types that kind expects, then runs that kind's body against the target. The kinds cover
 * recomposer shutdown, scroll deltas for lazy lists and grids, edit-command log lines, semantics
 * setup, map overlay lookup, paging, saved-state signals and a checkout payment result. A target
 * or argument of the wrong type for its kind fails at the cast.
 */
package app.di

import android.content.Intent
import androidx.lifecycle.viewModelScope
import app.braze.SubscriptionTypeCallback
import app.compose.LambdaDispatcher
import app.compose.LayoutConfig
import app.compose.RecomposerState
import app.compose.StateSink
import app.coroutines.CoroutineLauncher
import app.editing.CommitTextCommand
import app.editing.DeleteAllCommand
import app.editing.DeleteSurroundingCommand
import app.editing.DeleteSurroundingInCodePointsCommand
import app.editing.EditCommand
import app.editing.FinishComposingTextCommand
import app.editing.SetComposingRegionCommand
import app.editing.SetComposingTextCommand
import app.editing.SetSelectionCommand
import app.compose.ComposeDisposable
import app.entries.MapEntry
import app.errors.ErrorReporter2
import app.filters.ItemFilter
import app.holders.StatusHolder
import app.lazygrid.LazyGridScrollState
import app.lazygrid.LazyItemAnimator
import app.lazylist.ItemMeasurer
import app.lazylist.LazyListState
import app.location2.BackgroundPermissionTracker
import app.maps.MapOverlay
import app.maps.MapState
import app.maps.MarkerOverlay
import app.markers.MapMarker
import app.math.Rounding
import app.presenters.BannerHolder
import app.presenters.Presenter
import app.results.SuccessResult
import app.scrolling.ScrollAdapter
import app.semantics.SemanticsKeys
import app.semantics.SemanticsScope
import app.semantics.SemanticsUtils
import app.status.SyncStatus
import app.storehours.state.ExpandableStateViewModel
import app.textspans.SpanProvider
import app.textspans.TextSpanState
import app.ui.navigation.AddressResultOwner
import app.checkout3.CheckoutViewModel
import app.checkout3.PayPalSuspendBlock
import com.braze.Braze
import com.braze.enums.NotificationSubscriptionType
import com.braze.managers.BrazeGeofenceManager
import com.braze.models.IBrazeLocation

// Runs one of several single-argument lambdas, chosen by [kind], against the captured [target].
class LambdaDispatch(val target: Any?, val kind: Int) : (Any?) -> Any? {
    // The third argument is ignored.
    constructor(kind: Int, target: Any?, extra: Any?) : this(target, kind)

    /**
     * The when is used as a statement, so a branch's last expression is thrown away. Only branches
     * with an explicit return yield a value, and every other branch ends at the final return Unit.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            // Kind 0 (the launch view model's push-consent callback) moved to LambdaDispatchApp.kt.
            1 -> { val this_ = target as StateSink; val value = p1
                // The argument is stored uncast, so any value, including null, reaches the sink.
                this_.value = value }
            2 -> { val this_ = target as LayoutConfig; val cause = p1 as Throwable?
                val handledCause = CoroutineLauncher.CancellationException("Recomposer effect job completed", cause)
                // The job check and the state change happen under stateLock, so no other holder of
                // the lock sees the job present but the state not yet moved.
                synchronized(this_.stateLock) {
                    val effectJob = this_.job
                    // With a live effect job, shutdown is two-phase: the state becomes
                    // ShuttingDown, the job is cancelled with the wrapped cause, and a completion
                    // handler is registered for the rest. With no job there is nothing to wait
                    // for, so the cause is kept and the state goes straight to ShutDown.
                    if (effectJob != null) {
                        this_.state.set(RecomposerState.ShuttingDown)
                        effectJob.cancel(handledCause)
                        this_.runner = null
                        effectJob.invokeOnCompletion(LambdaDispatcher(1, this_, cause))
                    } else {
                        this_.closeCause = handledCause
                        this_.state.set(RecomposerState.ShutDown)
                    }
                }
                Unit }
            3 -> { val this_ = target as MapEntry; val result = p1
                if (result is StatusHolder) {
                    // Only results that are StatusHolder get status 4, and they get it before
                    // onResult sees them. Other results pass through unchanged.
                    result.setStatus(4)
                }
                this_.onResult(result) }
            4 -> { val this_ = target as SpanProvider; val style = p1 as TextSpanState
                // Resolve a copy of the request without its first field.
                return this_.resolve(TextSpanState(null, style.weight, style.style, style.synthesis, style.cacheKey)).value }
            5 -> { val this_ = target as EditCommand?; val command = p1 as EditCommand

                // Text commands log only their text length and cursor position, not the text
                // itself. Unknown subclasses fall back to their simple class name, or a fixed
                // label for anonymous classes.
                fun EditCommand.toStringForLog(): String {
                    return when (this) {
                        is CommitTextCommand -> {
                            "CommitTextCommand(text.length=${text.text.length}, newCursorPosition=$newCursorPosition)"
                        }

                        is SetComposingTextCommand -> {
                            "SetComposingTextCommand(text.length=${text.text.length}, newCursorPosition=$newCursorPosition)"
                        }

                        is SetComposingRegionCommand -> toString()
                        is DeleteSurroundingCommand -> toString()
                        is DeleteSurroundingInCodePointsCommand -> toString()
                        is SetSelectionCommand -> toString()
                        is FinishComposingTextCommand -> "FinishComposingTextCommand()"
                        is DeleteAllCommand -> "DeleteAllCommand()"
                        else -> "Unknown EditCommand: " + (this::class.simpleName ?: "{anonymous EditCommand}")
                    }
                }

                // Reference equality with the captured command marks that one entry with " > ".
                // Every other entry gets three spaces, so the command names line up.
                return (if (this_ === command) " > " else "   ") + command.toStringForLog() }
            6 -> { val this_ = target as BackgroundPermissionTracker; val granted = p1
                // A null or non-Boolean argument fails at this cast.
                this_.track(granted as Boolean) }
            7 -> { val this_ = target as ItemMeasurer; return this_.measureItem(p1 as Int, this_.lane) }
            // The incoming delta is negated here and negated again on return. For example, an
            // argument of 10 becomes -10 internally, and the caller gets back the negated amount
            // actually consumed.
            8 -> { val this_ = target as LazyListState; val delta = -(p1 as Float)
                var deltaOffset = delta
                // At an edge the list cannot move toward, nothing is consumed. The method then
                // returns -0.0 and leaves pendingScroll untouched.
                if (deltaOffset < 0.0f && !this_.canScrollBackward() || deltaOffset > 0.0f && !this_.canScrollForward()) {
                    deltaOffset = 0.0f
                } else {
                    // A remainder above half a pixel should already have been cleared by the last
                    // call. Finding one here is reported as an error, but the drag still proceeds.
                    if (!(Math.abs(this_.pendingScroll) <= 0.5f)) {
                        ErrorReporter2.report("entered drag with non-zero pending scroll")
                    }
                    this_.dragging = true
                    this_.pendingScroll += deltaOffset
                    // Deltas of half a pixel or less only accumulate in pendingScroll. They take
                    // effect once the running total passes 0.5.
                    if (Math.abs(this_.pendingScroll) > 0.5f) {
                        val scrollBefore = this_.pendingScroll
                        val newItems = this_.itemsState.value
                        val roundedScroll = Math.round(scrollBefore)
                        // The candidate item is looked up by the rounded pending scroll. If an
                        // anchor exists, it must also resolve for the same offset; otherwise the
                        // candidate is dropped.
                        var confirmedItem = newItems.itemFor(roundedScroll, !this_.reverse)
                        if (confirmedItem != null) {
                            val anchor = this_.anchor
                            if (anchor != null) {
                                val newAnchor = anchor.itemFor(roundedScroll, true)
                                if (newAnchor != null) {
                                    this_.anchor = newAnchor
                                } else {
                                    confirmedItem = null
                                }
                            }
                        }
                        if (confirmedItem != null) {
                            this_.updateItems(confirmedItem, this_.reverse, true)
                            this_.scrollTarget.value = Unit
                            // Both paths pass scrollBefore minus the current pendingScroll. The
                            // confirmed item is used when one survived, and the fallback item
                            // after releasing the layout listener when none did.
                            this_.scrollBy(scrollBefore - this_.pendingScroll, confirmedItem)
                        } else {
                            this_.layoutListener?.release()
                            this_.scrollBy(scrollBefore - this_.pendingScroll, this_.fallbackItem())
                        }
                    }
                    // Whatever pendingScroll still holds beyond half a pixel is treated as
                    // unconsumed. For example, with deltaOffset -10 and pendingScroll left at -3,
                    // deltaOffset becomes -7, so the caller is told 7 of its 10 were used, and the
                    // remainder is reset to zero.
                    if (!(Math.abs(this_.pendingScroll) <= 0.5f)) {
                        deltaOffset -= this_.pendingScroll
                        this_.pendingScroll = 0f
                    }
                }
                return (-deltaOffset) }
            9 -> { val this_ = target as MapState; val item = p1 as MapMarker

                fun List<MapOverlay>.markerOverlay(item: MapMarker): MarkerOverlay? {
                    // Returns the first overlay that is a MarkerOverlay for an equal marker, or
                    // null if none matches.
                    return this.find { it is MarkerOverlay && it.marker == item } as? MarkerOverlay
                }

                return this_.overlays.markerOverlay(item) }
            10 -> { val this_ = target as LazyItemAnimator; val item = p1 as Int
                return this_.animate(item) }
            // Follows the same steps as the list branch, except that it does not set a dragging
            // flag. It also rounds through Rounding.roundToInt rather than Math.round.
            11 -> { val this_ = target as LazyGridScrollState; val delta = -(p1 as Float)
                var deltaOffset = delta
                if (deltaOffset < 0.0f && !this_.canScrollBackward() || deltaOffset > 0.0f && !this_.canScrollForward()) {
                    deltaOffset = 0.0f
                } else {
                    if (!(Math.abs(this_.pendingScroll) <= 0.5f)) {
                        ErrorReporter2.report("entered drag with non-zero pending scroll")
                    }
                    this_.pendingScroll += deltaOffset
                    if (Math.abs(this_.pendingScroll) > 0.5f) {
                        val scrollBefore = this_.pendingScroll
                        val roundedScroll = Rounding.roundToInt(scrollBefore)
                        val newItems = this_.itemsState.value
                        var confirmedItem = newItems.itemFor(roundedScroll, !this_.reverse)
                        if (confirmedItem != null) {
                            val anchor = this_.anchor
                            if (anchor != null) {
                                val newAnchor = anchor.itemFor(roundedScroll, true)
                                if (newAnchor != null) {
                                    this_.anchor = newAnchor
                                } else {
                                    confirmedItem = null
                                }
                            }
                        }
                        if (confirmedItem != null) {
                            this_.updateItems(confirmedItem, this_.reverse, true)
                            this_.scrollTarget.value = Unit
                            this_.scrollBy(scrollBefore - this_.pendingScroll, confirmedItem)
                        } else {
                            this_.layoutListener?.release()
                            this_.scrollBy(scrollBefore - this_.pendingScroll, this_.fallbackItem())
                        }
                    }
                    if (!(Math.abs(this_.pendingScroll) <= 0.5f)) {
                        deltaOffset -= this_.pendingScroll
                        this_.pendingScroll = 0f
                    }
                }
                return (-deltaOffset) }
            12 -> { val this_ = target as SyncStatus; val status = p1 as SemanticsScope
                // The role is set on every call. The disabled key is added only for the DISABLED
                // status, so every other status leaves the node enabled.
                SemanticsUtils.setRole(status, 0)
                if (this_ == SyncStatus.DISABLED) {
                    status.set(SemanticsKeys.disabled, Unit)
                } }
            13 -> { val this_ = target as Presenter
                // Wraps the presenter in a ComposeDisposable of kind 13 and returns it to the
                // caller.
                return ComposeDisposable(this_, 13) }
            14 -> { val this_ = target as BannerHolder
                // This kind returns a ComposeDisposable built with kind 15 rather than 14.
                return ComposeDisposable(this_, 15) }
            15 -> { val this_ = target as ItemFilter?; val status = p1
                // A null filter accepts everything, so true is returned without consulting any
                // filter.
                return this_?.accepts(status) ?: true }
            16 -> { val this_ = target as ScrollAdapter; val delta = p1 as Float
                val coordinator = this_.coordinator
                // A pixel delta becomes a whole-page step. For example, 230 over a page size of
                // 100 gives 2.3 before rounding. A zero page size yields 0 instead of dividing by
                // zero, so the page does not move.
                val pageDelta = Rounding.roundToInt(
                    if (coordinator.pageSize() != 0) delta / coordinator.pageSize() else 0.0f
                )
                // The new page is clamped by coercePage before it is stored in targetPage.
                val newPage = coordinator.coercePage(coordinator.currentPage() + pageDelta)
                coordinator.targetPage.set(newPage) }
            17 -> { val this_ = target as AddressResultOwner; val isBilling = p1
                // True selects the billing key and false the shipping key. A null argument fails
                // at this cast.
                val key = if (isBilling as Boolean) "billingAddressResult" else "shippingAddressResult"
                this_.savedStateHandle().signal(key)
                Unit }
            18 -> { val this_ = target as ExpandableStateViewModel; val expanded = p1
                // The argument must be a non-null Boolean to be stored.
                this_.expanded.value = expanded as Boolean }
            19 -> { val this_ = target as BrazeGeofenceManager; val location = p1 as IBrazeLocation
                return BrazeGeofenceManager.a(this_, location) }
            else -> { val this_ = target as CheckoutViewModel; val result = p1 as Intent
                // Every kind not matched above, including 0, lands here. It needs a
                // CheckoutViewModel target and an Intent argument.
                val paypalResult = this_.paypalPaymentHandler.handle(result, this_.eventHandler)
                if (paypalResult is SuccessResult) {
                    // The follow-up coroutine is launched in the view model's scope only when the
                    // PayPal handler returns a SuccessResult. Any other result ends here with
                    // nothing launched.
                    CoroutineLauncher.launch(this_.viewModelScope, null, null, PayPalSuspendBlock(this_, null), 3)
                } }
        }
        // This is reached by every branch without its own return, so those kinds all yield Unit.
        return Unit
    }
}
