/*
 * Draws a column holding an optional chip row above catalog content, where the content is limited
 * to the chosen chip. A remembered MutableState holds the selected label and is handed to
 * ChipRowContent for the chips. Because the body reads state.value, a new selection reruns it and
 * refilters list. There is one label per item category, ordered by SortOrder(1) over each
 * category's lowest position, with othersLabel appended when any item has no category. The column
 * node gets its policy, locals, key hash and modifier before content is emitted.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)

package app.checkout.filters

import catalog.CatalogContent
import catalog.CatalogItem
import androidx.compose.ui.Modifier
import dimens.Spacing
import lambdas.RecomposeLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composer
import loyalty.columnPolicy
import androidx.compose.foundation.layout.padding
import sorting.SortOrder
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode

object FilterChips {

    /**
     * Shows a chip per category of [list] (plus [othersLabel] for items without one) above the
     * items of the selected category; all items are shown when nothing matches the selection.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun filterChips(
        list: ArrayList<CatalogItem>,
        othersLabel: String,
        modifier: Modifier,
        composer: Composer,
        changed: Int,
    ) {

        val content = CatalogContent.content
        val impl = composer
        impl.startRestartGroup(-712568466)
        // 4 or 2 is added depending on changedInstance(list), and 32 or 16 on changed(othersLabel). The bits
        // in 0x180 are always set.
        val flags = changed or (if (impl.changedInstance(list)) 4 else 2) or (if (impl.changed(othersLabel)) 32 else 16) or 0x180
        val usedModifier: Modifier
        // Worked example: with changed 0 and an unchanged list and label, flags is 0x192, which
        // masks to 0x92 rather than 1170 (0x492), so the body runs. Skipping needs changed to
        // carry 0x400 but not the 1 bit, both arguments unchanged, and skipping true.
        if ((flags and 0x493) != 1170 || flags and 1 != 0 || !impl.skipping) {
            var remembered = impl.rememberedValue()
            val empty = Composer.Empty

            var shown: ArrayList<CatalogItem>? = null

            // The selection state is created only when the slot still equals Composer.Empty, and it starts
            // as null so nothing is selected.
            if (remembered === empty) {
                remembered = mutableStateOf<String?>(null)
                impl.updateRememberedValue(remembered)
            }
            val state = remembered as MutableState<String?>

            // Lowest position per category, in insertion order.
            val map = LinkedHashMap<String, Int>()
            var hasOthers = false
            for (item in list) {
                val label = item.category
                val position = item.position
                if (label == null) {
                    hasOthers = true
                } else {
                    val integer = map.get(label)
                    // For the first item of a category, the missing entry falls back to that
                    // item's own position. For example, positions 5 then 2 under label A leave A
                    // mapped to 2, while A keeps its first-insertion slot.
                    map.put(label, Math.min(integer ?: position, position))
                }

            }

            val entries = map.entries
            val sorted = entries.sortedWith(SortOrder(1))
            val labels = ArrayList<String>(sorted.map { it.key })

            // Uncategorized items always get the last chip, after every sorted category.
            if (hasOthers) {
                labels.add(othersLabel)
            }

            val value = state.value
            if (value != null) {
                val filtered = ArrayList<CatalogItem>()
                for (item in list) {
                    // Uncategorized items compare as othersLabel, so choosing that chip selects
                    // them along with any item whose category has the same text.
                    val label = item.category ?: othersLabel
                    if (label == value) {
                        filtered.add(item)
                    }
                }
                // A selection that matches no item, such as a label missing from a new list, shows
                // the whole list rather than an empty one.
                shown = if (filtered.isNotEmpty()) filtered else list
            } else {
                shown = list
            }

            val columnPolicy = columnPolicy(Arrangement.Top, Alignment.Start, impl)
            val keyHash = impl.compoundKeyHash.hashCode()
            val locals = impl.currentCompositionLocalMap
            val root = modifier
            val materialized = impl.materialize(root)
            val factory = ComposeUiNode.Constructor
            impl.startReusableNode()
            if (impl.inserting) {
                impl.createNode(factory)
            } else {
                impl.useNode()
            }
            Updater<ComposeUiNode>(impl).set(columnPolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(impl).set(locals, ComposeUiNode.SetResolvedCompositionLocals)
            val keyHashSetter = ComposeUiNode.SetCompositeKeyHash
            if (impl.inserting || impl.rememberedValue() != keyHash) {
                unnamed.ComposeSupport.applyKeyHash(keyHash, impl, keyHash, keyHashSetter)
            }
            Updater<ComposeUiNode>(impl).set(materialized, ComposeUiNode.SetModifier)
            // Chips appear only when there are two or more labels. With a single label the row is
            // left out, but a stored selection still limits shown.
            if (labels.size > 1) {
                impl.startReplaceGroup(457460381)
                val spacing = Spacing.itemSpacing
                val rowModifier = Modifier.padding(bottom = spacing)
                val arrangement = Arrangement.spacedBy(spacing)
                val labelsChanged = impl.changedInstance(labels)
                var rowContent = impl.rememberedValue()
                // The row lambda is rebuilt when a different labels instance arrives or the slot
                // is still empty. The argument order used here makes ChipRowContent kind 0.
                if (labelsChanged || rowContent === empty) {
                    rowContent = ChipRowContent(labels, state)
                    impl.updateRememberedValue(rowContent)
                }
                lazyRow(rowModifier, arrangement, rowContent as LazyListScope.() -> Unit, impl)
            } else {
                impl.startReplaceGroup(455639038)
            }
            impl.endReplaceGroup()
            // Keying this group by the selected label gives the content a separate group for each
            // selection, including null.
            impl.startMovableGroup(-1509245596, state.value)
            content.invoke(shown, impl, 48)
            impl.endMovableGroup()
            impl.endNode()
            usedModifier = root
        } else {
            impl.skipToGroupEnd()
            usedModifier = modifier
        }
        val scope = impl.endRestartGroup()
        if (scope != null) {
            // The restart lambda keeps the original changed value and the modifier actually used,
            // so a later rerun repeats the call with the same inputs.
            scope.updateScope(RecomposeLambda(list, othersLabel, usedModifier, changed, 3))
        }

    }

}
