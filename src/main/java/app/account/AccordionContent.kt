/*
 * Draws one accordion section for a composer, with an Int of change flags. Kind 0 shows the
 * section title in a row scope. Any other kind shows the body in a column scope: a divider, a
 * column node with one item row per entry of section.items, and a closing divider. When shouldRun
 * returns false, each branch calls skipGroup instead of drawing.
 */
package app.account

import composer.NodeUpdates
import composer.TreeComposer
import decor.Dividers
import domain.AccordionSection
import domain.DrawItem
import layout.ColumnContentScope
import layout.ColumnPolicies
import layout.RowContentScope
import layout.VerticalSpacing
import listing.ItemRows
import modifier.BaseModifier
import modifier.HorizontalAlignments
import modifier.ModifierMaterializer
import node.NodeSetters
import sizing.SizeModifiers
import texts.TextBlocks
import unnamed.ComposeSupport

/** Content slots of an accordion section; [kind] selects the slot. */
class AccordionContent(
    val section: AccordionSection,
    val kind: Int,
) : (Any?, Any?, Any?) -> Any {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any {
        when (kind) {
            0 -> {
                scope as RowContentScope
                val flags = changed as Int
                val ui = composer as TreeComposer
                // The second argument is false only when bits 0x11 of flags equal exactly 16:
                // flags 16 gives false, while 17 or 0 give true.
                if (ui.shouldRun(flags and 1, (flags and 0x11) != 16)) {
                    TextBlocks.text(section.title, null, false, null, null, null, 0, false, ui, 0, 510)
                } else {
                    ui.skipGroup()
                }
            }
            else -> {
                scope as ColumnContentScope
                val flags = changed as Int
                val ui = composer as TreeComposer
                if (ui.shouldRun(flags and 1, (flags and 0x11) != 16)) {
                    Dividers.divider(48, 1, null, ui, true)
                    val base = SizeModifiers.extend(BaseModifier.empty, false)
                    val policy = ColumnPolicies.create(VerticalSpacing.top, HorizontalAlignments.start, ui, 0)
                    val keyHash = ui.groupKeyHash.hashCode()
                    val locals = ui.currentLocals()
                    val materialized = ModifierMaterializer.materialize(base, ui)
                    val factory = NodeSetters.factory
                    ui.startNode()
                    if (ui.isInserting) {
                        ui.createNode(factory)
                    } else {
                        ui.reuseNode()
                    }
                    NodeUpdates.update(policy, NodeSetters.setMeasurePolicy, ui)
                    NodeUpdates.update(locals, NodeSetters.setLocals, ui)
                    val setKeyHash = NodeSetters.setKeyHash
                    // The key hash is pushed only on insert or when it differs from the remembered
                    // value; for example, a reused node remembering 42 skips the call when keyHash
                    // is also 42.
                    if (ui.isInserting || ui.rememberedValue() != keyHash) {
                        ComposeSupport.applyKeyHash(keyHash, ui, keyHash, setKeyHash)
                    }
                    NodeUpdates.update(materialized, NodeSetters.setModifier, ui)
                    // A nested group holds the item rows. endGroup(false) closes it before
                    // endGroup(true) closes the column node, so the two calls must stay in this
                    // order.
                    ui.startGroup(-2111392308)
                    for (item in section.items) {
                        // Any item that is not a DrawItem makes the cast throw; an empty item list
                        // still yields the column and both dividers, just with no rows.
                        ItemRows.itemRow(item as DrawItem, null, null, ui, 0, 6)
                    }
                    ui.endGroup(false)
                    ui.endGroup(true)
                    Dividers.divider(48, 1, null, ui, true)
                } else {
                    ui.skipGroup()
                }
            }
        }
        return Unit
    }
}
