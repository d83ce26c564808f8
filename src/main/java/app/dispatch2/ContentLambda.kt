/*
 * Holds seventeen composable bodies behind one Function2, chosen by kind and fed by two captured
 * values. Each body receives a composer and an int of changed bits. Most bodies either pass a
 * captured value to a captured composable, or emit one layout node through the same steps: start
 * the node, create or reuse it, set its values, run its content. Kinds 11 to 13 serve navigation,
 * and kind 11 is built by ComposeLambda's navigation branch to render a node for a back-stack
 * entry. Kind 15 renders one lazy-list item and keeps a cached index in step with that item's key.
 */
package app.dispatch2

import app.animation.AnimatedScope
import app.compose.Composer
import app.compose.ComposerEmpty
import app.compose.ComposerImpl
import app.compose.ComposeUtils
import app.compose.EffectHelper
import app.compose.MutableState
import app.compose.State
import app.composable.ComposableLambda
import app.contract.ClickableModifiers
import app.effects.DisposableLambda
import app.foundation.Arrangement
import app.foundation.BoxComposables
import app.foundation.BoxMeasureHelper
import app.navigation3.ComposableScreenNode
import app.foundation.ImageState
import app.foundation.RowScopeInstance
import app.lazy.AnalyticsEventName
import app.lazy.BonusDiscountLineItem
import app.di.LambdaDispatch
import app.lazy.LayoutContext
import app.lazy.LazyItemContent
import app.material.ButtonSizes
import app.material.CartSnapshot
import app.material.ComposableScope
import app.material.GlobalBannerHolder
import app.material.LayerLambda
import app.material.OrderStatus
import app.material.PaymentRequest
import app.material.TextStyleProvider
import app.coroutines3.ViewPortKey
import app.menu.EmptyState
import app.navhost.NavEntryProviders
import app.navigation3.ComposableNode
import app.ui.navigation.ComposableNodeBase
import app.saveable.StateHolder
import app.semantics.SemanticsLambda
import app.ui.StateSetterLambda
import app.theme.ColorKeys
import app.ui.Alignment
import app.ui.ComposedModifier
import app.ui.EmptyModifier
import app.ui.components.AddToCartEventData
import app.ui.navigation.NavBackStackEntry
import app.ui.navigation.NavDestination
import app.ui.actions.ComposeNodeSetters
import app.ui3.Session
import app.ui3.SessionCloser
import unnamed.ComposeSupport

// Composable content lambda; the body that runs is selected by kind.
class ContentLambda(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : Function2<Any?, Any?, Any?> {

    /**
     * Kinds 0 to 10, 14, 15 and the fallback gate their body with shouldExecute on the low bits of
     * changed. Kinds 11, 12 and 13 instead skip only when those two bits equal 2 and the composer
     * is skipping. A captured value of the wrong type throws ClassCastException at its cast.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt()
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // The derived state is rebuilt on first composition and whenever the session
                    // differs from the remembered one. Its value is read below during composition
                    // to pick what the context menu shows.
                    val sessionChanged = impl.changed(first as Session)
                    val session = first as Session
                    var menuData = impl.rememberedValue()
                    if (sessionChanged || menuData === ComposerEmpty.marker) {
                        menuData = ComposeUtils.derivedStateOf(session::data)
                        impl.updateRememberedValue(menuData)
                    }
                    val state = menuData as State
                    // The closer and the current derived value go to the menu layout with changed
                    // bits 0.
                    ContextMenuLayout.render(second as SessionCloser, state.getValue() as EmptyState, impl, 0)
                } else {
                    impl.skipToGroupEnd()
                }
            }
            // Passes the holder's current value to the captured three-argument composable.
            1 -> {
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt()
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    (first as Function3<Any?, Any?, Any?, Any?>).invoke((second as GlobalBannerHolder).value, impl, 0)
                } else {
                    impl.skipToGroupEnd()
                }
            }
            2 -> {
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt()
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val minWidth = ButtonSizes.minWidth
                    val minHeight = ButtonSizes.minHeight
                    val modifier = androidx.compose.foundation.layout.a_2.i(
                        androidx.compose.foundation.layout.c_2.a(EmptyModifier.instance, minWidth, minHeight),
                        first as ImageState,
                    )
                    val arrangement = Arrangement.center
                    val content = second as ComposableLambda
                    // The row centers its children horizontally through Arrangement.center and
                    // vertically through Alignment.centerVertically.
                    val measurePolicy = BoxComposables.rowMeasurePolicy(arrangement, Alignment.centerVertically, impl, 54)
                    val keyHash = java.lang.Long.hashCode(impl.compoundKeyHash)
                    val localMap = impl.currentCompositionLocalMap()
                    val materialized = ComposedModifier.materialize(modifier, impl)
                    val factory = ComposeNodeSetters.factory
                    // The node is started, then created on insertion or reused, before its measure
                    // policy, local map, key hash and modifier are set. The key hash is applied
                    // only on insertion or when the slot value differs.
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    ComposeUtils.setNodeValue(measurePolicy, ComposeNodeSetters.setMeasurePolicy, impl)
                    ComposeUtils.setNodeValue(localMap, ComposeNodeSetters.setLocalMap, impl)
                    val setKeyHash = ComposeNodeSetters.setCompositeKeyHash
                    if (impl.inserting || impl.rememberedValue() != keyHash) {
                        ComposeSupport.applyCompositeKeyHash(keyHash, impl, keyHash, setKeyHash)
                    }
                    ComposeUtils.setNodeValue(materialized, ComposeNodeSetters.setModifier, impl)
                    // The content runs with the row scope as its receiver. end(true) then closes
                    // the node opened by startReusableNode.
                    content.invoke(RowScopeInstance.instance, impl, 6)
                    impl.end(true)
                } else {
                    impl.skipToGroupEnd()
                }
            }
            3 -> {
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt()
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // The request's style is provided to the captured content, which composes
                    // inside that provider.
                    TextStyleProvider.provide((first as PaymentRequest).style, second as ComposableLambda, impl, 0)
                } else {
                    impl.skipToGroupEnd()
                }
            }
            4 -> {
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt()
                val indicatorState = first as State
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val modifier = androidx.compose.ui.layout.a_2.c(EmptyModifier.instance, "indicator")
                    // The layer lambda is recreated whenever the indicator state object changes,
                    // so it always reads the state this lambda currently holds.
                    val stateChanged = impl.changed(indicatorState)
                    var layer = impl.rememberedValue()
                    if (stateChanged || layer === ComposerEmpty.marker) {
                        layer = LayerLambda(indicatorState, 1)
                        impl.updateRememberedValue(layer)
                    }
                    // The box gets a modifier chain built from the tagged modifier, the layer
                    // lambda, the order status color and the theme's indicator color.
                    BoxMeasureHelper.box(
                        androidx.compose.foundation.a_2.b(
                            androidx.compose.ui.graphics.a_2.a(modifier, layer as Function1<Any?, Any?>),
                            (second as OrderStatus).color,
                            CartSnapshot.colorFor(ColorKeys.indicator, impl),
                        ),
                        impl,
                        0,
                    )
                } else {
                    impl.skipToGroupEnd()
                }
            }
            5 -> {
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt()
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val content = first as ComposableLambda
                    val scope = second as ComposableScope
                    // A plain box with no modifier of its own. The setup steps match kind 2, apart
                    // from the measure policy and the scope passed to the content.
                    val measurePolicy = BoxMeasureHelper.boxMeasurePolicy(Alignment.topStart, false)
                    val keyHash = java.lang.Long.hashCode(impl.compoundKeyHash)
                    val localMap = impl.currentCompositionLocalMap()
                    val materialized = ComposedModifier.materialize(EmptyModifier.instance, impl)
                    val factory = ComposeNodeSetters.factory
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    ComposeUtils.setNodeValue(measurePolicy, ComposeNodeSetters.setMeasurePolicy, impl)
                    ComposeUtils.setNodeValue(localMap, ComposeNodeSetters.setLocalMap, impl)
                    val setKeyHash = ComposeNodeSetters.setCompositeKeyHash
                    if (impl.inserting || impl.rememberedValue() != keyHash) {
                        ComposeSupport.applyCompositeKeyHash(keyHash, impl, keyHash, setKeyHash)
                    }
                    ComposeUtils.setNodeValue(materialized, ComposeNodeSetters.setModifier, impl)
                    // The captured scope is handed to the content as its receiver, and end(true)
                    // closes the node.
                    content.invoke(scope, impl, 6)
                    impl.end(true)
                } else {
                    impl.skipToGroupEnd()
                }
            }
            6 -> {
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt()
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val content = first as Function3<Any?, Any?, Any?, Any?>
                    val viewPort = second as ViewPortKey
                    // Passes the captured viewport key to the content with changed bits 0.
                    content.invoke(viewPort, impl, 0)
                } else {
                    impl.skipToGroupEnd()
                }
            }
            // Passes the captured list to the captured content.
            7 -> {
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt()
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    (first as ComposableLambda).invoke(second as ArrayList<*>, impl, 0)
                } else {
                    impl.skipToGroupEnd()
                }
            }
            8 -> {
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt()
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val bounds = first as MutableState
                    // The callback has no key, so it is built once on first composition and stays
                    // tied to the bounds state captured at that point.
                    var onPositioned = impl.rememberedValue()
                    if (onPositioned === ComposerEmpty.marker) {
                        onPositioned = StateSetterLambda(bounds, 15)
                        impl.updateRememberedValue(onPositioned)
                    }
                    val positionCallback = onPositioned as Function1<Any?, Any?>
                    val modifier = androidx.compose.ui.layout.a_2.d(EmptyModifier.instance, positionCallback)
                    val content = second as ComposableLambda
                    val measurePolicy = BoxMeasureHelper.boxMeasurePolicy(Alignment.topStart, false)
                    val keyHash = java.lang.Long.hashCode(impl.compoundKeyHash)
                    val localMap = impl.currentCompositionLocalMap()
                    val materialized = ComposedModifier.materialize(modifier, impl)
                    val factory = ComposeNodeSetters.factory
                    // Same node setup as kind 5: start, create or reuse, then set the measure
                    // policy, local map, key hash when needed, and modifier.
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    ComposeUtils.setNodeValue(measurePolicy, ComposeNodeSetters.setMeasurePolicy, impl)
                    ComposeUtils.setNodeValue(localMap, ComposeNodeSetters.setLocalMap, impl)
                    val setKeyHash = ComposeNodeSetters.setCompositeKeyHash
                    if (impl.inserting || impl.rememberedValue() != keyHash) {
                        ComposeSupport.applyCompositeKeyHash(keyHash, impl, keyHash, setKeyHash)
                    }
                    ComposeUtils.setNodeValue(materialized, ComposeNodeSetters.setModifier, impl)
                    com.google.android.gms.internal.mlkit_vision_barcode.b_2.v(0, content, impl, true)
                } else {
                    impl.skipToGroupEnd()
                }
            }
            9 -> {
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt()
                val label = first as String
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val labelChanged = impl.changed(label)
                    var properties = impl.rememberedValue()
                    // The semantics block is rebuilt only when the label differs from the
                    // remembered one. An unchanged label reuses the earlier block.
                    if (labelChanged || properties === ComposerEmpty.marker) {
                        properties = SemanticsLambda(label, 18)
                        impl.updateRememberedValue(properties)
                    }
                    val propertiesBlock = properties as Function1<Any?, Any?>
                    val modifier = ClickableModifiers.semantics(EmptyModifier.instance, false, propertiesBlock)
                    val content = second as ComposableLambda
                    val measurePolicy = BoxMeasureHelper.boxMeasurePolicy(Alignment.topStart, false)
                    val keyHash = java.lang.Long.hashCode(impl.compoundKeyHash)
                    val localMap = impl.currentCompositionLocalMap()
                    val materialized = ComposedModifier.materialize(modifier, impl)
                    val factory = ComposeNodeSetters.factory
                    // Node setup follows the same order as the other box-emitting kinds.
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    ComposeUtils.setNodeValue(measurePolicy, ComposeNodeSetters.setMeasurePolicy, impl)
                    ComposeUtils.setNodeValue(localMap, ComposeNodeSetters.setLocalMap, impl)
                    val setKeyHash = ComposeNodeSetters.setCompositeKeyHash
                    if (impl.inserting || impl.rememberedValue() != keyHash) {
                        ComposeSupport.applyCompositeKeyHash(keyHash, impl, keyHash, setKeyHash)
                    }
                    ComposeUtils.setNodeValue(materialized, ComposeNodeSetters.setModifier, impl)
                    com.google.android.gms.internal.mlkit_vision_barcode.b_2.v(0, content, impl, true)
                } else {
                    impl.skipToGroupEnd()
                }
            }
            // Passes the captured event data to the content with changed bits 6.
            10 -> {
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt()
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    (first as Function3<Any?, Any?, Any?, Any?>).invoke(second as AddToCartEventData, impl, 6)
                } else {
                    impl.skipToGroupEnd()
                }
            }
            11 -> {
                val composer = p1 as Composer
                // The content lambda of the captured node receives the entry and the raw composer,
                // not the cast impl.
                if (((p2 as Number).toInt() and 3) == 2 && (composer as ComposerImpl).isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    (first as ComposableNodeBase).content.invoke(second as NavBackStackEntry, composer, 0)
                }
            }
            12 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && (composer as ComposerImpl).isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // The captured content composes inside a provider that keeps its saveable
                    // state in the given StateHolder.
                    NavEntryProviders.provideSaveableState(first as StateHolder, second as ComposableLambda, composer, 0)
                }
            }
            13 -> {
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt()
                val entry = first as NavBackStackEntry
                if ((changed and 3) == 2 && (composer as ComposerImpl).isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // The destination must be a ComposableNode, or the cast throws. Its content
                    // receives the animated scope and the entry.
                    val destination: NavDestination = entry.destination
                    (destination as ComposableNode).content.invoke(second as AnimatedScope, entry, composer, 0)
                }
            }
            14 -> {
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt()
                val impl = composer as ComposerImpl
                // Passes the captured screen node to the content.
                if (impl.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    (first as ComposableLambda).invoke(second as ComposableScreenNode, impl, 0)
                } else {
                    impl.skipToGroupEnd()
                }
            }
            15 -> {
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt()
                val context = first as LayoutContext
                val tracker = second as LambdaDispatch
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // The provider is fetched on every composition, so item count, keys and
                    // indexOf reflect its current contents.
                    val provider = context.itemProvider.invoke() as AnalyticsEventName
                    var index = tracker.index
                    val key = tracker.key
                    // The cached index is stale when it is out of range or points at another key.
                    if (index >= provider.itemCount() || provider.getKey(index) != key) {
                        index = provider.indexOf(key)
                        // A found index is written back so later compositions pass the check
                        // directly. When the key is gone, indexOf gives -1 and the old cached
                        // index is kept.
                        if (index != -1) {
                            tracker.index = index
                        }
                    }
                    // Rendering an item and rendering nothing open replace groups with different
                    // keys. Switching between the two therefore replaces the group's slots instead
                    // of reusing them.
                    if (index != -1) {
                        impl.startReplaceGroup(-1664741271)
                        // The item at the resolved index is composed with the tracker's key and
                        // the context's content holder.
                        LazyItemContent.item(provider, context.contentHolder, index, tracker.key, impl, 0)
                        impl.end(false)
                    } else {
                        impl.startReplaceGroup(-1664505826)
                        impl.end(false)
                    }
                    // The dispose callback is rebuilt when the tracker instance changes. The
                    // effect itself is keyed on the item key, which was read before any index
                    // update.
                    val trackerChanged = impl.changedInstance(tracker)
                    var onDispose = impl.rememberedValue()
                    if (trackerChanged || onDispose === ComposerEmpty.marker) {
                        onDispose = DisposableLambda(tracker, 13)
                        impl.updateRememberedValue(onDispose)
                    }
                    EffectHelper.disposableEffect(key, onDispose as Function1<Any?, Any?>, impl)
                } else {
                    impl.skipToGroupEnd()
                }
            }
            else -> {
                // Passes the captured line item to the content with changed bits 0.
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt()
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    (first as ComposableLambda).invoke(second as BonusDiscountLineItem, impl, 0)
                } else {
                    impl.skipToGroupEnd()
                }
            }
        }
        return Unit
    }
}
