/*
 * Builds a filter bottom sheet as a full-width column. At the top is a weighted lazy list of
 * filter content, then a separator, then a padded row with two equal-width buttons for clearing
 * and applying filters. The constructor captures the sheet's list state, the filter objects,
 * several MutableState holders and the callbacks, and invoke emits the layout nodes straight into
 * the Composer. The list content, the clear action and the apply action are each kept as
 * remembered values and rebuilt only when one of the inputs they capture reports a change. Compose
 * matches remembered slots by position, so these three reads must happen in the same order on
 * every composition.
 */
package app.filter

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.testTag
import app.button.ButtonColorsHolder
import app.button.ButtonStyleOutlined
import app.button.ButtonVariants
import app.common.ClearFiltersAction
import app.compose.ComposeHelpers
import search.PickupStoreSheetDraft
import app.sheet.ApplyFiltersAction
import app.ui.components.ComposeUtilities
import unnamed.ComposeSupport
import app.model.Dimens
import latam.valnodor.R

/**
 * Bottom sheet for filters, laid out in a column.
 */
class FilterBottomSheet(
    val sheetLayout: LazyListState,
    val filterState: BasketDetailsResponse,
    val filterData: PickupStoreSheetDraft,
    val selectedOption: MutableState<Any?>,
    val selectedItems: List<*>,
    val options: FilterOptionsState,
    val sortState: MutableState<Any?>,
    val priceMinState: MutableState<Any?>,
    val priceMaxState: MutableState<Any?>,
    val chips: List<*>,
    val onDismiss: () -> Unit,
    val onClearAll: () -> Unit,
    val onClearFilter: (Any?) -> Unit,
    val onApply: (Any?) -> Unit
) : (ColumnScope, Composer, Int) -> Unit {
    override fun invoke(boxScope: ColumnScope, composer: Composer, changed: Int) {
        // The body runs unless the masked bits equal exactly 16 (bit 4 set, force bit 0 clear).
        // For example, changed = 16 gives 16 and 0x11 = 16, so shouldExecute is told nothing
        // changed and the composer may skip to skipToGroupEnd. Setting bit 0 forces execution
        // either way.
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            val s = Modifier.fillMaxWidth(1.0f)
            // Outer column: children stack from the top and align to the start edge. Its measure
            // policy, resolved composition locals, key hash and modifier are all written to the
            // node before any child is emitted.
            val measurePolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
            val hashCode: Int = composer.compositeKeyHashCode.hashCode()
            val composition = composer.currentCompositionLocalMap
            val s1 = materializeModifier(composer, s)
            val constructor = ComposeUiNode.Constructor
            composer.startReusableNode()
            // A node is created only while the composer is inserting new content. On recomposition
            // the existing node is reused, and each Updater set below writes a value only when it
            // differs from the stored one.
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
            Updater<ComposeUiNode>(composer).set(measurePolicy, setMeasurePolicy)
            val setCompositionLocals = ComposeUiNode.SetResolvedCompositionLocals
            Updater<ComposeUiNode>(composer).set(composition, setCompositionLocals)
            val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The key hash is pushed to the node only when inserting or when the remembered hash
            // differs from the current compositeKeyHashCode.
            if (composer.inserting || composer.rememberedValue() != hashCode) {
                ComposeSupport.updateNodeWithKey(hashCode, composer, hashCode, setCompositeKeyHash)
            }
            val setModifier = ComposeUiNode.SetModifier
            Updater<ComposeUiNode>(composer).set(s1, setModifier)
            val fling = com.bumptech.glide.d_2.j(composer)
            require(1.0f > 0.0f) { "invalid weight; must be greater than zero" }
            // Weight 1 with fill false gives the lazy list the height left after the separator and
            // button row are measured, without forcing it to fill that height.
            val element = LayoutWeightElement(1.0f, false)
            // Each of the ten values captured by the list content is checked. changedInstance is
            // used for filterState, filterData and the two lists, and changed for the states,
            // options and onDismiss. The results are ORed, so a change in any one is enough to
            // rebuild.
            val b1 = filterState
            val h1 = composer.changedInstance(b1)
            val c1 = filterData
            val z1 = h1 or composer.changedInstance(c1)
            val d4 = selectedOption
            val z2 = z1 or composer.changed(d4)
            val e2 = selectedItems
            val z3 = z2 or composer.changedInstance(e2)
            val f2 = options
            val z4 = z3 or composer.changed(f2)
            val g1 = sortState
            val z5 = z4 or composer.changed(g1)
            val h2 = priceMinState
            val z6 = z5 or composer.changed(h2)
            val i2 = priceMaxState
            val z7 = z6 or composer.changed(i2)
            val j1 = chips
            val z8 = z7 or composer.changedInstance(j1)
            val k1 = onDismiss
            val z9 = z8 or composer.changed(k1)
            // Composer.Empty here means nothing has been stored in this slot yet, i.e. the first
            // composition at this position.
            var sheetContent = composer.rememberedValue()
            if (z9 || sheetContent === Composer.Empty) {
                // The argument order differs from the constructor's field order (selectedItems
                // comes second, chips before priceMaxState), so keep it matched to
                // FilterSheetLambda when editing either.
                sheetContent = FilterSheetLambda(
                    b1, e2, c1, d4, f2, g1, h2, j1, i2, k1
                )
                composer.updateRememberedValue(sheetContent)
            }
            val function12 = sheetContent as (LazyListScope) -> Unit
            // The scroll position lives in the caller's sheetLayout state, not in the remembered
            // content, so it is kept when the content lambda is rebuilt.
            ComposeHelpers.lazyColumn(
                element,
                sheetLayout,
                null,
                null,
                null,
                fling,
                false,
                null,
                function12,
                composer,
                0,
                444
            )

            // Divider between the scrolling list and the fixed button row.
            ComposeUtilities.Separator(0, 3, null, composer, false)

            val s2 = Modifier.fillMaxWidth(1.0f)
            val c2 = Dimens.sheetPadding
            // Padding is applied on start, end and bottom only, so the row's top edge meets the
            // separator directly.
            val s3 = s2.padding(start = c2, end = c2, bottom = c2)
            // Button row: children are separated by Dimens.buttonSpacing and aligned to the top.
            // It reuses the constructor and setter handles fetched for the column.
            val rowPolicy = rowMeasurePolicy(Arrangement.spacedBy(Dimens.buttonSpacing), Alignment.Top, composer, 6)
            val hashCode1: Int = composer.compositeKeyHashCode.hashCode()
            val composition1 = composer.currentCompositionLocalMap
            val s4 = materializeModifier(composer, s3)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(rowPolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(composition1, setCompositionLocals)
            // Same key-hash rule as for the column, applied to the row's own hash.
            if (composer.inserting || composer.rememberedValue() != hashCode1) {
                ComposeSupport.updateNodeWithKey(hashCode1, composer, hashCode1, setCompositeKeyHash)
            }
            Updater<ComposeUiNode>(composer).set(s4, setModifier)

            val text = ComposeHelpers.stringResource(composer, R.string.filter_bottom_sheet_remove)

            // Guards the weight given to each button; with the constant 1.0 it always holds.
            require(1.0f > 0.0f) { "invalid weight; must be greater than zero" }
            // Both buttons get weight 1 with fill true, so they split the row width evenly after
            // spacing; coerceAtMost leaves 1.0 unchanged.
            val element2 = LayoutWeightElement(1.0f.coerceAtMost(Float.MAX_VALUE), true)
            // The test tag lets UI tests locate the clear button.
            val s5 = element2.testTag("plp_filter_clear_button")

            val l = onClearAll
            // The clear action is rebuilt when onClearAll, filterState or onClearFilter changes,
            // which are exactly the three values it captures.
            val h1_2 = composer.changed(l) or composer.changedInstance(b1)
            val m_2 = onClearFilter
            val z10 = h1_2 or composer.changed(m_2)
            var onClear = composer.rememberedValue()
            if (z10 || onClear === Composer.Empty) {
                onClear = ClearFiltersAction(l, b1, m_2, 9)
                composer.updateRememberedValue(onClear)
            }
            // Uses the outlined style, while the apply button uses ButtonColorsHolder.
            ButtonVariants.ButtonWithIcon(
                text,
                onClear as () -> Unit,
                s5,
                null,
                false,
                ButtonStyleOutlined,
                true,
                false,
                false,
                false,
                null,
                false,
                null,
                false,
                false,
                0,
                null,
                composer,
                1769472,
                0,
                130968
            )
            val text10 = ComposeHelpers.stringResource(composer, R.string.filter_bottom_sheet_confirm)
            require(1.0f > 0.0f) { "invalid weight; must be greater than zero" }
            val s17 = LayoutWeightElement(1.0f.coerceAtMost(Float.MAX_VALUE), true).testTag("plp_filter_apply_button")
            // The apply action captures filterState, onApply, selectedItems, options,
            // selectedOption and sortState. All six are checked so the stored callback never holds
            // an old instance of any of them.
            val h1_4 =
                composer.changedInstance(e2) or composer.changed(d4) or composer.changed(f2) or composer.changed(g1) or
                        composer.changedInstance(b1)
            val n_2 = onApply
            val z11 = h1_4 or composer.changed(n_2)
            var onConfirm = composer.rememberedValue()
            if (z11 || onConfirm === Composer.Empty) {
                // The constructor order here differs from the check order above; keep both in step
                // when adding a captured value.
                onConfirm = ApplyFiltersAction(b1, n_2, e2, f2, d4, g1, 1)
                composer.updateRememberedValue(onConfirm)
            }
            ButtonVariants.ButtonWithIcon(
                text10, onConfirm as () -> Unit, s17, null, false, ButtonColorsHolder, true,
                false, false, false, null, false, null, false, false, 0, null, composer, 1769472, 0, 130968
            )
            // The first endNode closes the button row and the second closes the outer column. They
            // must pair with the two startReusableNode calls.
            composer.endNode()
            composer.endNode()
        } else {
            // Nothing changed: the previously emitted sheet and its remembered slots are kept as
            // they are.
            composer.skipToGroupEnd()
        }
    }
}
