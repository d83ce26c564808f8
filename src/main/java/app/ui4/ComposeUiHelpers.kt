/*
 * Gathers static helpers for Compose screens and platform services: composable hosts for
 * navigation dialogs, a vertical lazy list and image-loading locals, a semantics walk that reports
 * vertical scrollers, a Dynamite class-loader lookup, a permission and app-op check,
 * lifecycle-bound flow collection, handler merging, a Hilt factory lookup, camera updates and
 * typed preference keys. Each composable opens a restart group, folds parameter changes into dirty
 * flags, skips when nothing changed, reads remembered slots in a fixed order and ends by
 * registering a restart lambda. The companion fields are the only shared state, and
 * cameraUpdateFactory must be set before either camera method runs.
 */
package app.ui4

import activity.ComponentActivity
import android.app.AppOpsManager
import android.content.Context
import android.content.ContextWrapper
import android.os.Binder
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.os.Process
import android.os.RemoteException
import android.util.Log
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.fragment.app.f1_2
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import blocks.TitledDescriptionRestartLambda
import capture.NodeVisitor
import app.ui.theme.ColorTokens
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.internal.maps.zza
import com.google.android.gms.internal.maps.zzc
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import components.ContentStyles
import app.actions.TextComponents
import composablelambdas.ComposableLambda
import composablelambdas.ComposableLambdas
import composeutil.ComposeFunctions
import contracts.HelperContract
import coroutines.CoroutineScope
import datastore.PreferencesKey
import dialognav.DialogDestination
import app.navigation3.DialogNavigator
import app.location2.BackgroundPermissionTracker
import disclosure.ContextEffectLambda
import disclosure.DisclosureStep
import disclosure.LaunchPermissionLambda
import dismisslambdas.IndexedCallbackSuspendLambda
import dividers.Dividers
import dynamite.GmsDynamiteThread
import effectlambdas.IndexedEffectLambda
import app.analytics2.AnalyticsEvent
import events.AnalyticsEventType
import app.analytics2.CampaignDetailsEventParams
import exceptions.IndexedRuntimeException
import flows.StateFlow
import foundationlayout.Arrangements
import foundationlayout.Boxes
import foundationlayout.Columns
import foundationlayout.HorizontalAlignmentSpec
import foundationlayout.PaddingValues
import foundationlayout.RowScopeInstance
import foundationlayout.Rows
import foundationlayout.VerticalArrangementSpec
import gestures.FlingBehavior
import app.flow.internal.Orientation
import graphics.Colors
import graphics.GraphicsContext
import groups.GroupedStrings
import handlers.CompositeHandler
import handlers.EmptyHandler
import handlers.Handler
import hilt.HiltViewModelFactory
import imageloaders.ImageLoaderLocals
import imageproviders.ImageProviderDefaults
import imageproviders.ImageProviders
import imageproviders.IndexedContentLambda
import imageproviders.ProviderRestartLambda
import intervallambdas.IntervalContentLambda
import java.util.Arrays
import java.util.Objects
import kotlin.NoWhenBranchMatchedException
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.reflect.KFunction
import kotlin.reflect.KProperty0
import latam.valnodor.R
import lazylayout.LazyLayoutMeasurePolicy
import lazylayout.LazyLayouts
import lazylayout.StickyPlacements
import lazylist.ItemPlacementConfig
import lazylist.LazyListBeyondBoundsState
import lazylist.LazyListMeasurePolicy
import lazylist.LazyListSemanticState
import lazylist.LazyListState
import lazyrestart.LazyListRestartLambda
import lifecycleeffects.LifecycleEffects
import lifecyclelocals.LifecycleLocals
import loaders.Loaders
import mapupdates.CameraUpdate
import material.ColorScheme
import material.ColorSchemeLocals
import material.EntryLifecycleObserverLambda
import material.Surfaces
import material.TopAppBarColors
import material.TopAppBarDefaults
import material.TopAppBars
import modifiers.ModifierExtensions
import app.ui.navigation.NavBackStackEntry
import navlambdas.IndexedNavLambda
import overscroll.OverscrollEffect
import placeholderrestart.PlaceholderRestartLambda
import placeholders.Placeholders
import platform.InspectionLocals
import platform.PlatformLocals
import resources.StringResources
import restartlambdas.PairRestartLambda
import resultlambdas.IndexedPermissionLambda
import app.navigation4.Screen
import runtime.ComposeRuntime
import runtime.Composer
import runtime.ComposerConstants
import runtime.ComposerImpl
import runtime.Effects
import runtime.IndexedProduceLambda
import runtime.IndexedResultLambda
import runtime.IndexedStateLambda
import app.compose.MutableState
import runtime.ProvidedValue
import runtime.RuntimeMarker
import runtime.State
import saveable.SaveableStateHolders
import scrollcapture.NodeVisit
import semantics.ScrollAxisRange
import semantics.SemanticsActions
import semantics.SemanticsNode
import semantics.SemanticsNodes
import semantics.SemanticsProperties
import semantics.SemanticsPropertyKey
import shared.CameraUpdateFactoryDelegate
import shared.Dialogs
import sharedlambdas.SharedFlowSuspendLambda
import sharedlambdas.SharedFunctionLambda
import sharedlambdas.SharedRestartLambda
import sharedlambdas.SharedSuspendLambda
import skeleton.ContentStyle
import snapshots.SnapshotStateList
import snapshots.StateListIterator
import textstyle.TextAlignment
import theme.SurfaceStyles
import topbar.ModifierRestartLambda
import app.navigation.RouteContentLambda
import topbar.ScreenRouteRestartLambda
import app.navigation.TitledContentLambda
import uimodifier.Alignments
import uimodifier.ComposedModifiers
import uimodifier.EmptyModifier
import uimodifier.Modifier
import unnamed.KeyHashes
import shop.model.UtmParameter
import vector.ImageVector
import vectors.MutableVector
import viewmodelextras.EmptyCreationExtras
import viewmodelowners.ViewModelStoreOwners
import viewmodels.ViewModelResolver
import wrapper.ObjectWrapperStub

abstract class ComposeUiHelpers : HelperContract {
    companion object {
        /**
         * Cache filled by getDynamiteClassLoader; while it stays null, every call tries again to
         * obtain the loader.
         */
        @JvmField
        var dynamiteClassLoader: ClassLoader? = null

        /**
         * Thread found or started by getDynamiteClassLoader; once it is non-null, later calls skip
         * the thread-group search and only read its context class loader.
         */
        @JvmField
        var dynamiteLoaderThread: Thread? = null

        /**
         * Must be assigned before newCameraPosition or newLatLngZoom, which fail with the
         * not-initialized message while it is null; both cast it to zza, so the value assigned
         * must also be a zza.
         */
        @JvmField
        var cameraUpdateFactory: CameraUpdateFactoryDelegate? = null

        // Reads both 32-bit halves as ints and packs the raw bits of their float values.
        @JvmStatic
        fun toRawFloatBits(value: Long): Long {
            // Example: for value 0x0000000300000001 the upper half is the int 3, read as 3.0f,
            // whose raw bits 0x40400000 end up in the upper word.
            val upperRawBits = (value shr 32).toInt().toFloat().toRawBits().toLong()
            // The masked half still becomes a signed Int, so 0xFFFFFFFF is read as -1 and stored
            // as the bits of -1.0f.
            val lowerRawBits = (value and 0xffffffffL).toInt().toFloat().toRawBits().toLong()

            // The mask is needed because a float with its sign bit set gives a negative Int that
            // toLong sign-extends, which would otherwise overwrite the upper word.
            return (lowerRawBits and 0xffffffffL) or (upperRawBits shl 32)
        }

        // Reports every visible node that can scroll vertically, nested ones after their parent.
        @JvmStatic
        fun traverseSemanticsNodes(
            root: SemanticsNode,
            depth: Int,
            visit: NodeVisitor,
        ) {
            // Holds pending siblings; the walk is iterative within one subtree and recursive only
            // at scrollable nodes, so each call keeps its own stack.
            val stack = MutableVector(arrayOfNulls<SemanticsNode>(16))
            var children = root.getChildren(false, false)

            while (true) {
                // Children are appended at the end and popped from the end, so siblings are
                // visited last-first.
                stack.addAll(stack.size, children)
                while (true) {
                    var size = stack.size
                    // An empty stack means this subtree is done, and returning hands control back
                    // to the caller or to the enclosing recursive call.
                    if (size == 0) {
                        return
                    }
                    size--
                    val child = stack.removeAt(size) as SemanticsNode
                    val hidden = SemanticsNodes.isHidden(child)
                    val childConfig = child.unmergedConfig
                    val props = childConfig.props

                    // A hidden or InvisibleToUser node is dropped together with its whole subtree,
                    // because its children are never pushed.
                    if (hidden || props.contains(SemanticsProperties.InvisibleToUser)) {
                        continue
                    }

                    // A node without a coordinator aborts the entire walk with an exception
                    // carrying this message rather than being skipped.
                    val layoutCoordinates =
                        child.findCoordinatorToGetBounds()
                            ?: throw com.google.android.gms.internal.mlkit_vision_barcode.b_2.s(
                                "Expected semantics node to have a coordinator.",
                            )
                    val intRect = ComposeFunctions.roundToIntRect(Coordinates.boundsInRoot(layoutCoordinates))

                    // Zero-area or inverted bounds, for example left 10 and right 10, also drop
                    // the node and its subtree.
                    if (intRect.left >= intRect.right || intRect.top >= intRect.bottom) {
                        continue
                    }

                    val scrollByKey: SemanticsPropertyKey = SemanticsActions.ScrollBy
                    // A node counts as a vertical scroller only with a ScrollBy action, a
                    // VerticalScrollAxisRange and a range maximum above zero; a maximum of 0 is
                    // treated as not scrollable.
                    val scrollBy = childConfig.props.get(scrollByKey) as Function2<*, *, *>?
                    val scrollRange = props.get(SemanticsProperties.VerticalScrollAxisRange) as ScrollAxisRange?

                    if (scrollBy != null && scrollRange != null &&
                        (scrollRange.maxValue.invoke() as Number).toFloat() > 0.0f
                    ) {
                        // Depth grows only at scrollable nodes: with depth 0 at the root, a list
                        // inside plain containers is reported at 1 and a list nested inside it at
                        // 2.
                        val childDepth = depth + 1
                        visit.invoke(NodeVisit(child, childDepth, intRect, layoutCoordinates))

                        // The recursive call walks this node's descendants with the new depth, and
                        // continue keeps its children off the current stack so none is seen twice.
                        traverseSemanticsNodes(child, childDepth, visit)
                        continue
                    }

                    // Only a visible, non-scrolling node reaches here; break returns to the outer
                    // loop, which pushes its children onto the same stack.
                    children = child.getChildren(false, false)
                    break
                }
            }
        }

        // Returns the context class loader of the shared "GmsDynamite" thread, starting that thread when missing.
        @JvmStatic
        @Synchronized
        fun getDynamiteClassLoader(): ClassLoader? {
            // The whole lookup runs only while no loader is cached; the method is @Synchronized,
            // so concurrent callers cannot both run the search and start a thread.
            if (dynamiteClassLoader == null) {
                var thread = dynamiteLoaderThread
                var loader: ClassLoader? = null

                if (thread == null) {
                    // The search starts from the thread group of the main looper's thread; when
                    // that group is null, no thread is searched for or created and the stored
                    // thread stays null.
                    val threadGroup = Looper.getMainLooper().thread.threadGroup
                    if (threadGroup != null) {
                        // Locking on the Void class object serializes this search and creation
                        // with any other code that locks the same class object.
                        synchronized(Void::class.java) {
                            var failure: SecurityException? = null
                            var loaderGroup: ThreadGroup? = null
                            try {
                                // The array is sized from activeGroupCount before enumerate fills
                                // it.
                                val activeGroupCount = threadGroup.activeGroupCount()
                                val groups = arrayOfNulls<ThreadGroup>(activeGroupCount)
                                threadGroup.enumerate(groups)
                                for (index in 0 until activeGroupCount) {
                                    val group = groups[index]!!
                                    // The first direct or nested group named dynamiteLoader is
                                    // reused; otherwise a new group is created under the main
                                    // thread's group.
                                    if ("dynamiteLoader" == group.name) {
                                        loaderGroup = group
                                        break
                                    }
                                }
                                if (loaderGroup == null) {
                                    loaderGroup = ThreadGroup(threadGroup, "dynamiteLoader")
                                }

                                val activeCount = loaderGroup.activeCount()
                                val threads = arrayOfNulls<Thread>(activeCount)
                                loaderGroup.enumerate(threads)
                                for (index in 0 until activeCount) {
                                    val candidate = threads[index]!!
                                    // An existing thread named GmsDynamite in that group is
                                    // reused, so repeated lookups share one thread.
                                    if ("GmsDynamite" == candidate.name) {
                                        thread = candidate
                                        break
                                    }
                                }
                            } catch (e: SecurityException) {
                                // A SecurityException during the search clears any thread found,
                                // and the recorded failure also blocks creating a new one below.
                                failure = e
                                thread = null
                            }

                            if (failure == null && thread == null) {
                                try {
                                    // A new GmsDynamiteThread is made only when the search
                                    // succeeded without finding one.
                                    thread = GmsDynamiteThread(loaderGroup, "GmsDynamite")
                                } catch (e: SecurityException) {
                                    failure = e
                                }
                                if (failure == null) {
                                    try {
                                        // Its context class loader is cleared before start; a
                                        // failure at either step is recorded and logged.
                                        thread!!.contextClassLoader = null
                                        thread!!.start()
                                    } catch (e: SecurityException) {
                                        failure = e
                                    }
                                }
                            }

                            if (failure != null) {
                                val message = failure.message

                                // Failures are only logged; the method carries on and may end with
                                // a null thread and a null loader.
                                Log.w("DynamiteLoaderV2CL", "Failed to enumerate thread/threadgroup $message")
                            }
                        }
                    }
                    // Stored even when null, so the next call that finds no cached loader repeats
                    // the search.
                    dynamiteLoaderThread = thread
                }

                val current = thread
                if (current != null) {
                    // The context class loader is read while holding the thread's monitor; a
                    // SecurityException there is logged and leaves the loader null.
                    synchronized(current) {
                        try {
                            loader = dynamiteLoaderThread!!.contextClassLoader
                        } catch (e: SecurityException) {
                            val message = e.message

                            Log.w("DynamiteLoaderV2CL", "Failed to get thread context classloader $message")
                        }
                    }
                }
                // A null result leaves the cache empty, so the next call rereads the stored
                // thread's loader instead of caching the failure.
                dynamiteClassLoader = loader
            }

            return dynamiteClassLoader
        }

        /**
         * Builds a remembered list of back-stack entries whose lifecycle is at least STARTED
         * (every entry in inspection mode), shows each entry of that list as a Dialog, and keys a
         * launched effect on the navigator's transitions in progress.
         */
        @JvmStatic
        fun NavigationDialogHost(
            navigator: DialogNavigator,
            composer: Composer,
            changed: Int,
        ) {
            val composerImpl = composer as ComposerImpl
            composerImpl.startRestartGroup(294589392)

            // Dirty check for the single parameter: changedInstance gives 4 for a new navigator
            // and 2 for the same one; the body is skipped only when the slot reads 2, the force
            // bit 1 is clear and the composer is skipping.
            if ((((if (composerImpl.changedInstance(navigator)) 4 else 2) or changed) and 3) != 2 ||
                !composerImpl.isSkipping()
            ) {
                val saveableStateHolder = SaveableStateHolders.rememberSaveableStateHolder(composerImpl)
                // Collecting the back stack as state makes this host recompose whenever the
                // navigator publishes a new list.
                val backStackState = ComposeRuntime.collectAsState(navigator.getNavigatorState().backStack, composerImpl, 0)
                val currentBackStack = backStackState.value as List<*>
                val inspectionMode = composerImpl.consume(InspectionLocals.LocalInspectionMode) as Boolean

                // The filtered list is rebuilt from scratch whenever the collected list differs by
                // equality from the last one, or on first composition.
                val backStackChanged = composerImpl.changed(currentBackStack)
                var lifecycleBackStack = composerImpl.rememberedValue()
                val empty = ComposerConstants.Empty
                if (backStackChanged || lifecycleBackStack === empty) {
                    val stateList = SnapshotStateList()
                    lifecycleBackStack = stateList
                    val started = ArrayList<Any?>()
                    for (item in currentBackStack) {
                        val entry = item as NavBackStackEntry
                        // In inspection mode every entry is kept; otherwise only entries whose
                        // lifecycle registry state is at least STARTED.
                        if (if (inspectionMode) {
                                true
                            } else {
                                entry.lifecycleHolder.registry.d.isAtLeast(Lifecycle.State.STARTED)
                            }
                        ) {
                            started.add(item)
                        }
                    }
                    stateList.addAll(started)
                    composerImpl.updateRememberedValue(lifecycleBackStack)
                }
                val visibleEntries = lifecycleBackStack as SnapshotStateList

                // Runs after the list is built, so observers attach to every entry of the full
                // back stack, each handed the filtered list.
                observeDestinationLifecycles(visibleEntries, backStackState.value as List<*>, composerImpl, 0)

                val transitionsState =
                    ComposeRuntime.collectAsState(navigator.getNavigatorState().transitionsInProgress, composerImpl, 0)

                // Created once per host and never reset; it is shared by every dialog's content
                // and by the transitions effect.
                var dialogsInProgress = composerImpl.rememberedValue()
                if (dialogsInProgress === empty) {
                    dialogsInProgress = SnapshotStateList()
                    composerImpl.updateRememberedValue(dialogsInProgress)
                }
                val dialogBackStack = dialogsInProgress as SnapshotStateList

                // The replace group wraps the variable number of dialogs, so their remembered
                // slots are grouped apart from the slots read before and after the loop.
                composerImpl.startReplaceGroup(-367418626)
                val iterator = visibleEntries.listIterator()
                while (true) {
                    val stateIterator = iterator as StateListIterator
                    if (!stateIterator.hasNext()) {
                        break
                    }
                    val entry = stateIterator.next() as NavBackStackEntry
                    val dialogDestination = entry.destination as DialogDestination

                    // Each dismiss callback is remembered per entry and rebuilt only when the
                    // navigator or that entry changes, so a dialog keeps the same callback across
                    // recompositions.
                    val dismissChanged = composerImpl.changedInstance(navigator) or composerImpl.changedInstance(entry)
                    var onDismissRequest = composerImpl.rememberedValue()
                    if (dismissChanged || onDismissRequest === empty) {
                        onDismissRequest = IndexedNavLambda(28, navigator, entry)
                        composerImpl.updateRememberedValue(onDismissRequest)
                    }
                    // Every destination here is cast to DialogDestination, so any other
                    // destination type in this navigator's back stack fails with
                    // ClassCastException.
                    ComposeFunctions.Dialog(
                        onDismissRequest as Function0<Unit>,
                        dialogDestination.dialogProperties,
                        ComposableLambdas.composableLambda(
                            1129586364,
                            IndexedContentLambda(entry, navigator, saveableStateHolder, dialogBackStack, dialogDestination, 2),
                            composerImpl,
                        ),
                        composerImpl,
                        384,
                        0,
                    )
                }
                composerImpl.end(false)

                val transitions = transitionsState.value as Set<*>
                // The effect lambda is rebuilt when the transitions state or the navigator
                // changes, while the effect itself restarts when the transitions set or the dialog
                // list key changes.
                val transitionsChanged = composerImpl.changed(transitionsState) or composerImpl.changedInstance(navigator)
                var transitionEffect = composerImpl.rememberedValue()
                if (transitionsChanged || transitionEffect === empty) {
                    transitionEffect = SharedSuspendLambda(transitionsState, navigator, dialogBackStack, null, 22)
                    composerImpl.updateRememberedValue(transitionEffect)
                }
                Effects.launchedEffectWithTwoKeys(
                    transitions,
                    dialogBackStack,
                    transitionEffect as Function2<Any?, Any?, Any?>,
                    composerImpl,
                )
            } else {
                composerImpl.skipToGroupEnd()
            }

            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                // The restart lambda recomposes this host alone, with the same navigator and
                // changed flags, when state it read changes.
                scope.block = SharedRestartLambda(navigator, changed, 22)
            }
        }

        /**
         * Lays out a lazily composed list that scrolls vertically: the item provider, semantics
         * state, coroutine scope and measure policy are remembered and rebuilt only when the
         * inputs they depend on change, then all are handed to LazyLayout.
         */
        @JvmStatic
        fun LazyRowContent(
            modifier: Modifier,
            state: LazyListState,
            placementConfig: ItemPlacementConfig,
            contentPadding: PaddingValues,
            flingBehavior: FlingBehavior,
            userScrollEnabled: Boolean,
            overscrollEffect: OverscrollEffect?,
            verticalArrangement: VerticalArrangementSpec,
            horizontalAlignment: HorizontalAlignmentSpec,
            content: Function1<*, *>,
            composer: Composer,
            changed: Int,
            changed1: Int,
        ) {
            val composerImpl = composer as ComposerImpl
            composerImpl.startRestartGroup(708740370)
            // Each parameter owns a 3-bit slot in dirty, starting at bit 1 in steps of 3 (modifier
            // at 0x6, state at 0x30, and so on); a slot the caller left at 0 is filled by
            // comparing with the last value, 4 for changed and 2 for unchanged.
            var dirty =
                if ((changed and 6) == 0) {
                    (if (composerImpl.changed(modifier)) 4 else 2) or changed
                } else {
                    changed
                }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composerImpl.changed(state)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                // For placementConfig, bit 0x200 from the caller selects an identity comparison
                // instead of equality.
                val configChanged =
                    if ((changed and 0x200) == 0) {
                        composerImpl.changed(placementConfig)
                    } else {
                        composerImpl.changedInstance(placementConfig)
                    }
                dirty = dirty or (if (configChanged) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composerImpl.changed(contentPadding)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                // The two constant booleans still take slots so the later masks line up; being
                // constant, they compare equal on every recomposition.
                dirty = dirty or (if (composerImpl.changedBoolean(false)) 16384 else 8192)
            }
            if ((changed and 0x30000) == 0) {
                dirty = dirty or (if (composerImpl.changedBoolean(true)) 131072 else 65536)
            }
            if ((changed and 0x180000) == 0) {
                dirty = dirty or (if (composerImpl.changed(flingBehavior)) 1048576 else 524288)
            }
            if ((changed and 0xc00000) == 0) {
                dirty = dirty or (if (composerImpl.changedBoolean(userScrollEnabled)) 8388608 else 4194304)
            }
            if ((changed and 0x6000000) == 0) {
                dirty = dirty or (if (composerImpl.changed(overscrollEffect)) 67108864 else 33554432)
            }
            if ((changed and 0x30000000) == 0) {
                dirty = dirty or (if (composerImpl.changed(verticalArrangement)) 536870912 else 268435456)
            }
            // Parameters past the tenth spill into dirty1 with the same layout:
            // horizontalAlignment in slot 0x6 and content in slot 0x30.
            var dirty1 =
                if ((changed1 and 6) == 0) {
                    changed1 or (if (composerImpl.changed(horizontalAlignment)) 4 else 2)
                } else {
                    changed1
                }
            if ((changed1 and 0x30) == 0) {
                dirty1 = dirty1 or (if (composerImpl.changedInstance(content)) 32 else 16)
            }

            // Skipping needs the unchanged bit (2 in each slot) set in all ten dirty slots and
            // both dirty1 slots, with the force bit 1 clear; for example dirty1 = 0x12 qualifies,
            // but 0x22, with content changed, runs the body.
            if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x12492493) != 306783378 || (dirty1 and 0x13) != 18)) {
                // The defaults group computes nothing; when the caller forces a run with bit 1 and
                // defaults are still valid, it is skipped to its end.
                composerImpl.startDefaults()
                if ((changed and 1) != 0 && !composerImpl.isDefaultsInvalid()) {
                    composerImpl.skipToGroupEnd()
                }
                composerImpl.endDefaults()

                // Shifting by 3 moves the state slot down into bits 1-3, the position the
                // item-provider and beyond-bounds checks test; dirty1 and 0x70 adds the content
                // slot.
                val stateFlags = dirty shr 3
                val stateBits = stateFlags and 0xe
                val contentFlags = stateBits or (dirty1 and 0x70)
                // Content is read through updated state, so a new content lambda reaches the
                // derived intervals without rebuilding the item provider.
                val latestContent = ComposeRuntime.rememberUpdatedState(content, composerImpl)

                // Worked case: a state slot of 0, or one with bit 8, asks the composer; 4 counts
                // as changed outright; 2 or 6 count as unchanged; the content slot is not tested
                // here.
                val itemProviderChanged =
                    ((((contentFlags and 0xe) xor 6) > 4) && composerImpl.changed(state)) || (contentFlags and 6) == 4
                var itemProviderReference = composerImpl.rememberedValue()
                val empty = ComposerConstants.Empty
                if (itemProviderChanged || itemProviderReference === empty) {
                    val derivedPolicy = RuntimeMarker.derivedPolicy
                    // Two derived states chain: intervals from the latest content, then the item
                    // provider from those intervals and the list state; only the property
                    // reference to the second is remembered.
                    val latestIntervals = ComposeRuntime.derivedStateOf(IntervalContentLambda(latestContent, 1), derivedPolicy)
                    val itemProvider: State =
                        ComposeRuntime.derivedStateOf(IndexedStateLambda(2, latestIntervals, state), derivedPolicy)
                    itemProviderReference = itemProvider::value
                    composerImpl.updateRememberedValue(itemProviderReference)
                }
                val itemProviderProperty = itemProviderReference as KProperty0<*>

                // Dirty shifted by 9 brings the slot of the first constant boolean (0xe000) down
                // to 0x70, so the semantics state follows the list state and that flag.
                val semanticsFlags = stateBits or ((dirty shr 9) and 0x70)
                val semanticsChanged =
                    (
                        ((((semanticsFlags and 0xe) xor 6) > 4) && composerImpl.changed(state)) ||
                            (semanticsFlags and 6) == 4
                    ) or (
                        ((((semanticsFlags and 0x70) xor 0x30) > 32) && composerImpl.changedBoolean(false)) ||
                            (semanticsFlags and 0x30) == 32
                    )
                var semanticState = composerImpl.rememberedValue()
                if (semanticsChanged || semanticState === empty) {
                    semanticState = LazyListSemanticState(state)
                    composerImpl.updateRememberedValue(semanticState)
                }
                val lazySemanticState = semanticState as LazyListSemanticState

                var scopeReference = composerImpl.rememberedValue()
                if (scopeReference === empty) {
                    // The coroutine scope is created once and kept for the life of this call site,
                    // whatever the inputs.
                    scopeReference = Effects.createCoroutineScope(EmptyCoroutineContext, composerImpl)
                    composerImpl.updateRememberedValue(scopeReference)
                }
                val coroutineScope = scopeReference as CoroutineScope

                val graphicsContext = composerImpl.consume(PlatformLocals.LocalGraphicsContext) as GraphicsContext
                // Sticky item placement is turned off while a scroll capture is in progress.
                val stickyPlacement =
                    if (!(composerImpl.consume(PlatformLocals.LocalScrollCaptureInProgress) as Boolean)) {
                        StickyPlacements.Default
                    } else {
                        null
                    }

                // Rebuilds one flag word with slots at 0x70 state, 0x380 placementConfig, 0x1c00
                // contentPadding, 0xe000 and 0x70000 the two constants, 0x380000
                // horizontalAlignment from dirty1 shifted left by 18, and 0x1c00000
                // verticalArrangement from dirty shifted right by 6.
                val policyFlags =
                    (dirty and 0x7fff0) or ((dirty1 shl 18) and 0x380000) or ((dirty shr 6) and 0x1c00000)
                val stateChanged =
                    ((((policyFlags and 0x70) xor 0x30) > 32) && composerImpl.changed(state)) || (policyFlags and 0x30) == 32
                val inputsChanged =
                    (
                        ((((policyFlags and 0x380) xor 0x180) > 256) && composerImpl.changed(placementConfig)) ||
                            (policyFlags and 0x180) == 256
                    ) or stateChanged or (
                        ((((policyFlags and 0x1c00) xor 0xc00) > 2048) && composerImpl.changed(contentPadding)) ||
                            (policyFlags and 0xc00) == 2048
                    ) or (
                        ((((0xe000 and policyFlags) xor 0x6000) > 16384) && composerImpl.changedBoolean(false)) ||
                            (policyFlags and 0x6000) == 16384
                    ) or (
                        ((((0x70000 and policyFlags) xor 0x30000) > 131072) && composerImpl.changedBoolean(true)) ||
                            (policyFlags and 0x30000) == 131072
                    ) or (
                        ((((policyFlags and 0x380000) xor 0x180000) > 1048576) && composerImpl.changed(horizontalAlignment)) ||
                            (policyFlags and 0x180000) == 1048576
                    )
                // The measure policy is rebuilt when any of those inputs or the graphics context
                // changes.
                val policyChanged =
                    (
                        ((((policyFlags and 0x1c00000) xor 0xc00000) > 8388608) && composerImpl.changed(verticalArrangement)) ||
                            (policyFlags and 0xc00000) == 8388608
                    ) or inputsChanged or composerImpl.changed(graphicsContext)
                // Reusing the cached policy keeps LazyLayout from seeing a new policy object on
                // recompositions with unchanged inputs.
                val cachedPolicy = composerImpl.rememberedValue()
                val policyReference: Any?
                if (!policyChanged && cachedPolicy !== empty) {
                    policyReference = cachedPolicy
                } else {
                    policyReference =
                        LazyListMeasurePolicy(
                            state,
                            contentPadding,
                            itemProviderProperty,
                            placementConfig,
                            verticalArrangement,
                            horizontalAlignment,
                            coroutineScope,
                            graphicsContext,
                            stickyPlacement,
                        )
                    composerImpl.updateRememberedValue(policyReference)
                }
                val measurePolicy = policyReference as LazyLayoutMeasurePolicy

                // All scrolling, semantics and beyond-bounds handling below use vertical
                // orientation.
                val orientation = Orientation.Vertical
                val beyondBoundsModifier: Modifier
                // The beyond-bounds modifier exists only when user scrolling is enabled; the else
                // branch still opens an empty replace group with its own key, so the two shapes
                // are kept apart.
                if (userScrollEnabled) {
                    composerImpl.startReplaceGroup(27343139)
                    val beyondBoundsChanged =
                        (((stateBits xor 6) > 4) && composerImpl.changed(state)) || (stateFlags and 6) == 4
                    var beyondBoundsState = composerImpl.rememberedValue()
                    if (beyondBoundsChanged || beyondBoundsState === empty) {
                        beyondBoundsState = LazyListBeyondBoundsState(state)
                        composerImpl.updateRememberedValue(beyondBoundsState)
                    }
                    beyondBoundsModifier =
                        androidx.compose.foundation.lazy.layout.a_2.a(
                            beyondBoundsState as LazyListBeyondBoundsState,
                            state.beyondBoundsInfo,
                            orientation,
                        )
                    composerImpl.end(false)
                } else {
                    composerImpl.startReplaceGroup(27639344)
                    composerImpl.end(false)
                    beyondBoundsModifier = EmptyModifier.INSTANCE
                }

                // The modifier chain runs in order: caller modifier, remeasurement and
                // layout-await hooks, the a_2.b result, beyond-bounds, placement animation, then
                // the a_2.e wrapper, which also gets the state, fling behavior, interaction source
                // and overscroll effect.
                LazyLayouts.LazyLayout(
                    itemProviderProperty,
                    androidx.compose.foundation.a_2.e(
                        androidx.compose.foundation.lazy.layout.a_2.b(
                            modifier.then(state.remeasurementModifier).then(state.layoutAwaitModifier),
                            itemProviderProperty,
                            lazySemanticState,
                            orientation,
                            userScrollEnabled,
                        ).then(beyondBoundsModifier).then(state.placementAnimator.modifier),
                        state,
                        orientation,
                        userScrollEnabled,
                        flingBehavior,
                        state.interactionSource,
                        false,
                        overscrollEffect,
                        null,
                    ),
                    state.prefetchState,
                    measurePolicy,
                    composerImpl,
                    0,
                )
            } else {
                composerImpl.skipToGroupEnd()
            }

            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                // The restart lambda replays every parameter with the caller's original changed
                // and changed1 flags.
                scope.block =
                    LazyListRestartLambda(
                        modifier,
                        state,
                        placementConfig,
                        contentPadding,
                        flingBehavior,
                        userScrollEnabled,
                        overscrollEffect,
                        verticalArrangement,
                        horizontalAlignment,
                        content,
                        changed,
                        changed1,
                    )
            }
        }

        /**
         * Attaches one disposable effect to the lifecycle registry of each entry in the full back
         * stack, passing the filtered list and the inspection flag to an observer lambda built per
         * entry.
         */
        @JvmStatic
        fun observeDestinationLifecycles(
            visibleEntries: List<*>,
            backStack: Collection<*>,
            composer: Composer,
            changed: Int,
        ) {
            val composerImpl = composer as ComposerImpl
            composerImpl.startRestartGroup(1537894851)
            // Skips only when both slots read unchanged (0x13 masked to 18) and the composer is
            // skipping; a new instance of either list runs the loop.
            if ((
                    (if (composerImpl.changedInstance(visibleEntries)) 4 else 2) or changed or
                        (if (composerImpl.changedInstance(backStack)) 32 else 16)
                ) and 0x13 == 18 &&
                composerImpl.isSkipping()
            ) {
                composerImpl.skipToGroupEnd()
            } else {
                val inspectionMode = composerImpl.consume(InspectionLocals.LocalInspectionMode) as Boolean
                for (item in backStack) {
                    val entry = item as NavBackStackEntry
                    val registry = entry.lifecycleHolder.registry
                    // An entry's observer is rebuilt when the inspection flag, the filtered list
                    // or that entry changes; the effect itself is keyed only on the registry.
                    val observerChanged =
                        composerImpl.changedBoolean(inspectionMode) or composerImpl.changedInstance(visibleEntries) or
                            composerImpl.changedInstance(entry)
                    var observer = composerImpl.rememberedValue()
                    if (observerChanged || observer === ComposerConstants.Empty) {
                        observer = EntryLifecycleObserverLambda(visibleEntries, entry, inspectionMode)
                        composerImpl.updateRememberedValue(observer)
                    }
                    Effects.disposableEffect(registry, observer as Function1<Any?, Any?>, composerImpl)
                }
            }

            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.block = PairRestartLambda(visibleEntries, backStack, changed, 10)
            }
        }

        /**
         * Creates an image loader and a service value, provides both as composition locals and
         * composes the content inside them, together with a remembered nullable state and a lambda
         * built from it.
         */
        @JvmStatic
        fun ProvideImageLoaders(
            modifier: Modifier,
            content: ComposableLambda,
            composer: Composer,
            changed: Int,
        ) {
            val composerImpl = composer as ComposerImpl
            composerImpl.startRestartGroup(790527681)
            var dirty =
                if ((changed and 6) == 0) {
                    (if (composerImpl.changed(modifier)) 4 else 2) or changed
                } else {
                    changed
                }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composerImpl.changedInstance(content)) 32 else 16)
            }
            // Skips when both slots read unchanged and bit 1 is clear, as in
            // ConditionalContentHost below.
            if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
                var stateReference = composerImpl.rememberedValue()
                val empty = ComposerConstants.Empty
                // The state starts at null and is created once; the lambda built from it is also
                // remembered once, so both keep their identity for the life of this call site.
                if (stateReference === empty) {
                    val mutationPolicy = RuntimeMarker.mutationPolicy
                    val apolloCompositionState = SnapshotMutableState(null, mutationPolicy)
                    composerImpl.updateRememberedValue(apolloCompositionState)
                    stateReference = apolloCompositionState
                }
                // These two slots are read in this order on every pass, so inserting a remember
                // call before them would shift every later slot.
                val apolloCompositionState = stateReference as MutableState

                var readerReference = composerImpl.rememberedValue()
                if (readerReference === empty) {
                    readerReference = SharedFunctionLambda(apolloCompositionState, 22)
                    composerImpl.updateRememberedValue(readerReference)
                }
                val providedValues = arrayOfNulls<ProvidedValue>(2)
                val apolloCompositionLambda = readerReference as Function0<Any?>
                val defaultSpec = ImageProviders.defaultSpec
                val imageLoader = com.bumptech.glide.d_2.e(ImageProviderDefaults.defaultConfig, composerImpl, 6)
                val apolloService = ComposeFunctions.rememberApolloService(apolloCompositionLambda, composerImpl, 2)
                // Both locals are set together; ConditionalContentHost uses their presence to
                // decide which provider still has to be added.
                providedValues[0] = ImageLoaderLocals.LocalApolloCompositeService.provides(apolloService)
                providedValues[1] = ImageLoaderLocals.LocalCompositeImageLoader.provides(imageLoader)
                // The content lambda receives the modifier, the state, the caller's content, the
                // loader and the lambda, and is wrapped as a composable lambda under its own key.
                ComposeRuntime.provideLocals(
                    providedValues,
                    ComposableLambdas.composableLambda(
                        1070596993,
                        IndexedContentLambda(modifier, apolloCompositionState, content, imageLoader, apolloCompositionLambda, 0),
                        composerImpl,
                    ),
                    composerImpl,
                    56,
                )
            } else {
                composerImpl.skipToGroupEnd()
            }

            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.block = ProviderRestartLambda(modifier, content, changed, 4)
            }
        }

        /**
         * Composes content with both image-loading locals in place, adding only the providers that
         * are still missing.
         */
        @JvmStatic
        fun ConditionalContentHost(
            modifier: Modifier,
            content: ComposableLambda,
            composer: Composer,
            changed: Int,
        ) {
            val composerImpl = composer as ComposerImpl
            composerImpl.startRestartGroup(155925518)
            var dirty =
                if ((changed and 6) == 0) {
                    (if (composerImpl.changed(modifier)) 4 else 2) or changed
                } else {
                    changed
                }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composerImpl.changedInstance(content)) 32 else 16)
            }
            if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
                // A local counts as present only when it is non-null.
                val hasCompositeImageLoader = composerImpl.consume(ImageLoaderLocals.LocalCompositeImageLoader) != null
                val hasApolloService = composerImpl.consume(ImageLoaderLocals.LocalApolloCompositeService) != null

                // With both present, the content goes straight into a box layout node with
                // top-start alignment.
                if (hasCompositeImageLoader && hasApolloService) {
                    composerImpl.startReplaceGroup(-1977156178)
                    val boxPolicy = Boxes.boxMeasurePolicy(Alignments.TopStart, true)
                    val keyHash = composerImpl.compoundKeyHash.hashCode()
                    val localMap = composerImpl.currentCompositionLocalMap()
                    val boxModifier = ComposedModifiers.materialize(modifier, composerImpl)
                    val constructor = ComposeNodeSetters.Constructor
                    // Node creation follows the composer's rule: create a node while inserting,
                    // otherwise reuse the existing one, then apply measure policy, locals, key
                    // hash and modifier.
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(constructor)
                    } else {
                        composerImpl.useNode()
                    }
                    ComposeRuntime.setNodeProperty(boxPolicy, ComposeNodeSetters.SetMeasurePolicy, composerImpl)
                    ComposeRuntime.setNodeProperty(localMap, ComposeNodeSetters.SetCompositionLocalMap, composerImpl)
                    val setKeyHash = ComposeNodeSetters.SetCompositeKeyHash
                    // The key hash is written only when inserting or when the remembered hash
                    // differs, so it is not reset on each recomposition.
                    if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                        KeyHashes.updateCompositeKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    ComposeRuntime.setNodeProperty(boxModifier, ComposeNodeSetters.SetModifier, composerImpl)
                    // Shifting dirty by 3 moves the content slot down to the first slot, and 0xe
                    // keeps only that slot's bits as the content's changed flags.
                    content.invoke(composerImpl, (dirty shr 3) and 0xe)
                    // end(true) closes the node and end(false) the replace group, in that order.
                    composerImpl.end(true)
                    composerImpl.end(false)
                } else if (hasCompositeImageLoader) {
                    composerImpl.startReplaceGroup(-1976965962)
                    // Masking dirty with 0x7e passes both slots on and drops the force bit.
                    ComposeFunctions.ProvideMissingApolloService(modifier, content, composerImpl, dirty and 0x7e)
                    composerImpl.end(false)
                } else if (hasApolloService) {
                    composerImpl.startReplaceGroup(-1976815178)
                    ImageProviders.ProvideMissingImageLoader(modifier, content, composerImpl, dirty and 0x7e)
                    composerImpl.end(false)
                } else {
                    composerImpl.startReplaceGroup(-1976684761)
                    // With neither local present, ProvideImageLoaders supplies both.
                    ProvideImageLoaders(modifier, content, composerImpl, dirty and 0x7e)
                    composerImpl.end(false)
                }
            } else {
                composerImpl.skipToGroupEnd()
            }

            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.block = ProviderRestartLambda(modifier, content, changed, 3)
            }
        }

        /**
         * Each typed key factory passes only the name, so the value type is fixed by the declared
         * return type alone.
         */
        @JvmStatic
        fun booleanPreferencesKey(name: String): PreferencesKey<Boolean> = PreferencesKey(name)

        // Returns 0 when granted, -1 when the permission is denied and -2 when its app op is not allowed.
        @JvmStatic
        fun computeSecurity(
            context: Context,
            permissionName: String,
        ): Int {
            val pid = Process.myPid()
            val uid = Process.myUid()
            var packageName: String? = context.packageName

            // checkPermission returns -1 for denied, so any other result goes on to the app-op
            // check.
            if (context.checkPermission(permissionName, pid, uid) != -1) {
                val op = AppOpsManager.permissionToOp(permissionName)
                // A permission with no app op counts as granted and returns 0.
                if (op != null) {
                    // A null package name is replaced by the first package sharing the uid; a uid
                    // with no packages is treated as denied.
                    if (packageName == null) {
                        val packagesForUid = context.packageManager.getPackagesForUid(uid)
                        if (packagesForUid == null || packagesForUid.size <= 0) {
                            return -1
                        }
                        packageName = packagesForUid[0]
                    }
                    val currentUid = Process.myUid()
                    val currentPackageName = context.packageName
                    val mode: Int
                    // Both uids come from Process.myUid, so the branch depends on the package-name
                    // test; a name found through the uid lookup while the context reports null
                    // takes the else branch.
                    if (currentUid == uid && Objects.equals(currentPackageName, packageName)) {
                        // On API 29 and above the op is checked for the binder calling uid and,
                        // only when that is allowed, again for this uid with the package name from
                        // f_2.a.
                        if (Build.VERSION.SDK_INT >= 29) {
                            val appOpsManager = context.getSystemService(AppOpsManager::class.java)
                            val callingUid = Binder.getCallingUid()
                            var result =
                                if (appOpsManager == null) {
                                    // Without an AppOpsManager the mode is 1, so the call ends in
                                    // -2.
                                    1
                                } else {
                                    appOpsManager.checkOpNoThrow(op, callingUid, packageName)
                                }
                            if (result == 0) {
                                val opPackageName = androidx.core.app.f_2.a(context)
                                result =
                                    if (appOpsManager != null) {
                                        appOpsManager.checkOpNoThrow(op, uid, opPackageName)
                                    } else {
                                        1
                                    }
                            }
                            mode = result
                        } else {
                            // Below API 29, and on the else branch, noteProxyOpNoThrow both checks
                            // and records the op against the package name.
                            mode = context.getSystemService(AppOpsManager::class.java).noteProxyOpNoThrow(op, packageName)
                        }
                    } else {
                        mode = context.getSystemService(AppOpsManager::class.java).noteProxyOpNoThrow(op, packageName)
                    }
                    if (mode != 0) {
                        return -2
                    }
                }
                return 0
            }
            return -1
        }

        /**
         * Returns remembered state seeded with the flow's current value and launches an effect,
         * keyed on the flow, the lifecycle, STARTED and the empty context, that is built from a
         * collector lambda and that state.
         */
        @JvmStatic
        fun collectStateInLifecycle(
            flow: StateFlow,
            composer: Composer,
        ): MutableState {
            // The four keys must keep this order and count; the copy passed to the effect restarts
            // it when any of them changes.
            val keys = arrayOfNulls<Any>(4)
            keys[0] = flow
            val lifecycleOwnerLocal = LifecycleLocals.LocalLifecycleOwner
            val composerImpl = composer as ComposerImpl
            val lifecycleOwner = composerImpl.consume(lifecycleOwnerLocal) as LifecycleOwner
            val lifecycleState = Lifecycle.State.STARTED
            val context = EmptyCoroutineContext
            val initialValue = flow.value
            val lifecycle = lifecycleOwner.lifecycle
            keys[1] = lifecycle
            keys[2] = lifecycleState
            keys[3] = context

            // The collector lambda is rebuilt whenever the lifecycle, the state's ordinal, the
            // context or the flow changes.
            val collectorChanged =
                composerImpl.changedInstance(lifecycle) or composerImpl.changedInt(lifecycleState.ordinal) or
                    composerImpl.changedInstance(context) or composerImpl.changedInstance(flow)
            var collectorReference = composerImpl.rememberedValue()
            val empty = ComposerConstants.Empty
            if (collectorChanged || collectorReference === empty) {
                val collector = SharedFlowSuspendLambda(lifecycle, lifecycleState, context, flow, null, 4)
                composerImpl.updateRememberedValue(collector)
                collectorReference = collector
            }
            val collector = collectorReference as Function2<Any?, Any?, Any?>

            var stateReference = composerImpl.rememberedValue()
            // The state is created only on first composition, so a different flow later does not
            // reseed it with that flow's value.
            if (stateReference === empty) {
                stateReference = ComposeRuntime.mutableStateOf(initialValue)
                composerImpl.updateRememberedValue(stateReference)
            }
            val state = stateReference as MutableState

            val effectKeys = Arrays.copyOf(keys, 4)
            // The effect lambda is rebuilt only when the collector instance changes, which follows
            // the collector test above.
            val effectChanged = composerImpl.changedInstance(collector)
            var effect = composerImpl.rememberedValue()
            if (effectChanged || effect === empty) {
                effect = IndexedProduceLambda(collector, state, null, 2)
                composerImpl.updateRememberedValue(effect)
            }
            Effects.launchedEffectWithKeys(effectKeys, effect as Function2<Any?, Any?, Any?>, composerImpl)
            return state
        }

        /**
         * No handlers give a fresh EmptyHandler, one handler is returned itself without wrapping,
         * and two or more are wrapped in one CompositeHandler over a list view of the array.
         */
        @JvmStatic
        fun combineHandlers(vararg handlers: Handler): Handler {
            val list = Arrays.asList(*handlers)
            if (list.isEmpty()) {
                return EmptyHandler()
            }
            if (list.size == 1) {
                return list[0]
            }
            return CompositeHandler(list)
        }

        /**
         * Returns null when the owner has no default factory; otherwise walks the ContextWrapper
         * chain from the local context to the first ComponentActivity and builds the factory with
         * the owner's default factory as delegate.
         */
        @JvmStatic
        fun createHiltViewModelFactory(
            owner: ViewModelStoreOwner,
            composer: Composer,
        ): HiltViewModelFactory? {
            if (owner is HasDefaultViewModelProviderFactory) {
                val composerImpl = composer as ComposerImpl
                // Both outcomes open a replace group with its own key, so the composer sees a
                // stable group structure either way.
                composerImpl.startReplaceGroup(-1968186822)
                var context = composerImpl.consume(AndroidCompositionLocals_androidKt.b) as Context
                val delegateFactory = owner.defaultViewModelProviderFactory
                // A context that is not a ContextWrapper, or a chain that ends without an
                // activity, falls through to the IllegalStateException below.
                while (context is ContextWrapper) {
                    if (context is ComponentActivity) {
                        val factory: HiltViewModelFactory = HiltViewModelFactory.createInternal(context, delegateFactory)
                        composerImpl.end(false)
                        return factory
                    }
                    context = context.baseContext
                }
                throw IllegalStateException(
                    "Expected an activity context for creating a HiltViewModelFactory but instead found: $context",
                )
            }
            val composerImpl = composer as ComposerImpl
            composerImpl.startReplaceGroup(-1968008324)
            composerImpl.end(false)
            return null
        }

        @JvmStatic
        fun doublePreferencesKey(name: String): PreferencesKey<Double> = PreferencesKey(name)

        @JvmStatic
        fun floatPreferencesKey(name: String): PreferencesKey<Float> = PreferencesKey(name)

        @JvmStatic
        fun intPreferencesKey(name: String): PreferencesKey<Int> = PreferencesKey(name)

        @JvmStatic
        fun longPreferencesKey(name: String): PreferencesKey<Long> = PreferencesKey(name)

        /**
         * Sends the position to the camera-update factory with code 7 and wraps the returned
         * binder in a CameraUpdate; a RemoteException becomes an IndexedRuntimeException.
         */
        @JvmStatic
        fun newCameraPosition(position: CameraPosition?): CameraUpdate {
            // A null position fails here, before the factory is checked.
            Preconditions.checkNotNull(position, "cameraPosition must not be null")
            try {
                val delegate = Preconditions.checkNotNull(cameraUpdateFactory as zza?, "CameraUpdateFactory is not initialized")
                val parcel = delegate.zza()
                zzc.zze(parcel, position)
                val reply = delegate.zzJ(7, parcel)
                // The strong binder is read before the reply is recycled, since a recycled parcel
                // can no longer be read.
                val wrapped = ObjectWrapperStub.asInterface(reply.readStrongBinder())
                reply.recycle()
                return CameraUpdate(wrapped)
            } catch (e: RemoteException) {
                throw IndexedRuntimeException(e, 12)
            }
        }

        /**
         * Same exchange as newCameraPosition with code 9, writing latLng and then the zoom as a
         * float.
         */
        @JvmStatic
        fun newLatLngZoom(
            latLng: LatLng?,
            zoom: Float,
        ): CameraUpdate {
            try {
                val delegate = Preconditions.checkNotNull(cameraUpdateFactory as zza?, "CameraUpdateFactory is not initialized")
                val parcel = delegate.zza()
                zzc.zze(parcel, latLng)
                parcel.writeFloat(zoom)
                val reply = delegate.zzJ(9, parcel)
                val wrapped = ObjectWrapperStub.asInterface(reply.readStrongBinder())
                reply.recycle()
                return CameraUpdate(wrapped)
            } catch (e: RemoteException) {
                throw IndexedRuntimeException(e, 12)
            }
        }

        @JvmStatic
        fun stringPreferencesKey(name: String): PreferencesKey<String> = PreferencesKey(name)

        @JvmStatic
        fun stringSetPreferencesKey(name: String): PreferencesKey<Set<String>> = PreferencesKey(name)

    }
}
