/*
 * Runs one of three two-argument bodies behind a single Function2, chosen by kind and fed from
 * five captured values. Kind 0 and the fallback branch take a composer and an int of changed bits,
 * and act as composable content. Kind 1 takes an option id and a checked flag, and updates
 * selection state. Kind 0 emits a box node whose position callback writes into a captured state,
 * then runs the captured content and shows a host. The fallback branch ties a navigation
 * back-stack entry to a disposable effect and provides its owners around a ContentLambda of kind
 * 11.
 */
package app.dispatch2

import app.compose.Composer
import app.compose.ComposerEmpty
import app.compose.ComposerImpl
import app.compose.ComposeUtils
import app.compose.EffectHelper
import app.compose.MutableState
import app.composable.ComposableLambda
import app.composable.ComposableLambdas
import app.dialogs.LambdaDispatch2
import app.filters.FilterSection
import app.filters.FilterType
import shop.model.SearchFilter
import app.foundation.BoxMeasureHelper
import app.navhost.NavEntryProviders
import app.ui.navigation.ComposableNodeBase
import app.navigation3.DialogNavigator
import app.saveable.StateHolder
import app.ui.StateSetterLambda
import app.ui.Alignment
import app.ui.ComposedModifier
import app.ui.Modifier
import app.ui.items.ExcludedItems
import app.ui.navigation.NavBackStackEntry
import app.ui.actions.ComposeNodeSetters
import app.compose.CompositionContext
import unnamed.ComposeSupport

// Two-argument lambda holding up to five captured values; the body that runs is selected by kind.
class ComposeLambda(
    val second: Any?,
    val first: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?,
    val kind: Int,
) : Function2<Any?, Any?, Any?> {

    /**
     * Every branch returns Unit. Each captured value and argument is cast to the type its branch
     * expects, so a kind built with values in a different order throws ClassCastException at the
     * first mismatched cast.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Any kind other than 0 or 1 falls through to the navigation branch, so kinds 2 and above
        // all behave the same way.
        when (kind) {
            0 -> {
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt()
                val impl = composer as ComposerImpl
                // The body runs only when shouldExecute agrees. Its second argument is false when
                // the low two bits of changed equal 2. For example, changed = 6 gives 6 and 3 = 2
                // and 6 and 1 = 0.
                if (impl.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val baseModifier = second as Modifier
                    val bounds = first as MutableState
                    // The position callback is created only on first composition, while the slot
                    // still holds the empty marker, and is never rebuilt. It therefore stays bound
                    // to the bounds state captured at that time.
                    var onPositioned = impl.rememberedValue()
                    if (onPositioned === ComposerEmpty.marker) {
                        onPositioned = StateSetterLambda(bounds, 6)
                        impl.updateRememberedValue(onPositioned)
                    }
                    val modifier = androidx.compose.ui.layout.a_2.d(baseModifier, onPositioned as Function1<Any?, Any?>)
                    val content = third as ComposableLambda
                    val host = fourth as CompositionContext
                    val onDismiss = fifth as Function0<Any?>
                    val measurePolicy = BoxMeasureHelper.boxMeasurePolicy(Alignment.topStart, true)
                    val keyHash = java.lang.Long.hashCode(impl.compoundKeyHash)
                    val localMap = impl.currentCompositionLocalMap()
                    val materialized = ComposedModifier.materialize(modifier, impl)
                    val factory = ComposeNodeSetters.factory
                    // Node emission follows a fixed order. The reusable node is started and then
                    // either created on insertion or reused, before any setNodeValue call runs,
                    // because those setters apply to the current node.
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    ComposeUtils.setNodeValue(measurePolicy, ComposeNodeSetters.setMeasurePolicy, impl)
                    ComposeUtils.setNodeValue(localMap, ComposeNodeSetters.setLocalMap, impl)
                    val setKeyHash = ComposeNodeSetters.setCompositeKeyHash
                    // The composite key hash is applied on insertion, or when the remembered slot
                    // value differs from the current hash. Otherwise the write is skipped.
                    if (impl.inserting || impl.rememberedValue() != keyHash) {
                        ComposeSupport.applyCompositeKeyHash(keyHash, impl, keyHash, setKeyHash)
                    }
                    ComposeUtils.setNodeValue(materialized, ComposeNodeSetters.setModifier, impl)
                    // The content composes inside the node before the host is shown. end(true)
                    // then closes the node group opened by startReusableNode.
                    content.invoke(impl, 0)
                    host.show(onDismiss, impl, 6)
                    impl.end(true)
                } else {
                    impl.skipToGroupEnd()
                }
            }
            1 -> {
                val clickedId = p1 as String
                val checked = p2 as Boolean
                val selectedIds = first as MutableState
                val filters = third as List<*>
                val selectedFilters = fourth as MutableState
                val selectedCategoryIds = fifth as MutableState
                val type = (second as FilterSection).type
                // A new Set is built with plus or minus and stored back into the state, rather
                // than being changed in place. Removing an id that is absent, or adding one
                // already present, leaves an equal set.
                selectedIds.setValue(
                    if (checked) (selectedIds.getValue() as Set<String>) + clickedId
                    else (selectedIds.getValue() as Set<String>) - clickedId
                )
                // Only category sections also keep the filter list and the category id set in
                // step. Other section types change selectedIds alone.
                if (type == FilterType.CATEGORY) {
                    val updated = (selectedFilters.getValue() as List<SearchFilter>).toMutableList()
                    val iterator = filters.iterator()
                    var match: Any?
                    // Find the first filter whose option id is the clicked id.
                    while (true) {
                        val hasNext = iterator.hasNext()
                        // match is reset on each pass, so a candidate whose option is null or
                        // whose id differs leaves nothing behind. For example, with option ids "a"
                        // and "b" and clickedId "b", the loop stops on the second filter holding
                        // that filter. If no filter matches, it exits holding null.
                        match = null
                        if (!hasNext) {
                            break
                        }
                        val candidate = iterator.next()
                        val option = (candidate as SearchFilter).option
                        if (option != null) {
                            match = option.id
                        }
                        if (match == clickedId) {
                            match = candidate
                            break
                        }
                    }
                    // A found filter is appended only when checked. Unchecking removes its first
                    // occurrence. A null match leaves the list unchanged, because the list holds
                    // SearchFilter values.
                    val found = match as SearchFilter?
                    if (found != null && checked) {
                        updated.add(found)
                    } else {
                        updated.remove(found)
                    }
                    // The edited copy replaces the filter list state. The category id set is then
                    // toggled the same way as selectedIds.
                    selectedFilters.setValue(updated)
                    selectedCategoryIds.setValue(
                        if (checked) (selectedCategoryIds.getValue() as Set<String>) + clickedId
                        else (selectedCategoryIds.getValue() as Set<String>) - clickedId
                    )
                }
            }
            else -> {
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt()
                val navigator = first as DialogNavigator
                val entry = second as NavBackStackEntry
                // This branch skips only when the low two bits of changed are 2 and the composer
                // reports that it is skipping. In every other case the body runs.
                if ((changed and 3) == 2 && (composer as ComposerImpl).isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val impl = composer as ComposerImpl
                    // The non-short-circuit or runs both changedInstance calls on every
                    // composition, so the navigator is still compared even when the entry already
                    // reports a change.
                    val anyChanged = impl.changedInstance(entry) or impl.changedInstance(navigator)
                    val items = fourth as ExcludedItems
                    var onDispose = impl.rememberedValue()
                    // The dispose callback is rebuilt on first composition and whenever the entry
                    // or navigator instance differs. It captures the excluded items, the entry and
                    // the navigator together.
                    if (anyChanged || onDispose === ComposerEmpty.marker) {
                        onDispose = LambdaDispatch2(items, entry, navigator, 11)
                        impl.updateRememberedValue(onDispose)
                    }
                    EffectHelper.disposableEffect(entry, onDispose as Function1<Any?, Any?>, impl)
                    // Owners for the entry are provided around a remembered ContentLambda of kind
                    // 11. That lambda calls the captured node's content with this same entry.
                    NavEntryProviders.provideOwners(
                        entry,
                        third as StateHolder,
                        ComposableLambdas.rememberLambda(-497631156, ContentLambda(11, fifth as ComposableNodeBase, entry), impl),
                        impl,
                        384,
                    )
                }
            }
        }
        return Unit
    }
}
