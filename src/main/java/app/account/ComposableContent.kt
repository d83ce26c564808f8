/*
 * Picks one of several fixed layouts for a content lambda, chosen by [kind], and draws it on the
 * composer it receives. Kinds 0 to 11 and the default hand content to an action row, a panel, a
 * sheet or a screen, some framed by dividers or placed in a column node; kinds 12 and 13 register
 * content through ActionEffects instead. Every drawing branch first asks TreeComposer.shouldRun
 * and calls skipGroup when it returns false.
 */
package app.account

import actions.ActionRows
import composer.NodeComposer
import composer.NodeUpdates
import composer.TreeComposer
import decor.Dividers
import effects.ActionEffects
import layout.ColumnPolicies
import layout.VerticalSpacing
import modifier.BaseModifier
import modifier.HorizontalAlignments
import modifier.ModifierMaterializer
import node.NodeSetters
import panels.PanelViews
import screens.ScreenViews
import sheets.SheetViews
import sizing.SizeModifiers
import unnamed.ComposeSupport

/** Composable bodies sharing one class; [kind] selects the body that runs. */
class ComposableContent(
    val kind: Int,
    val content: () -> Unit,
) : (Any?, Any?) -> Any {
    // The first argument is not used.
    constructor(ignored: Int, kind: Int, content: () -> Unit) : this(kind, content)

    override fun invoke(composer: Any?, changes: Any?): Any {
        // Both arguments are cast up front, so a composer that is not a NodeComposer, or a non-Int
        // change value, throws before any kind is examined.
        val host = composer as NodeComposer
        val changed = changes as Int
        when (kind) {
            0, 2, 4, 5, 7 -> {
                val ui = host as TreeComposer
                // The second argument is false only when the low two bits of changed equal 2:
                // changed 2 gives false, while 3 or 0 give true; bit 0 goes in as the first
                // argument.
                if (ui.shouldRun(changed and 1, (changed and 3) != 2)) {
                    ActionRows.actionRow(48, 1, null, content, ui, true)
                } else {
                    ui.skipGroup()
                }
            }
            1 -> {
                val ui = host as TreeComposer
                if (ui.shouldRun(changed and 1, (changed and 3) != 2)) {
                    // Kind 1 builds a column node on the unmodified empty modifier, unlike kind 9,
                    // which first passes it through SizeModifiers.extend; policy, locals and
                    // modifier are gathered before startNode.
                    val policy = ColumnPolicies.create(VerticalSpacing.top, HorizontalAlignments.start, ui, 0)
                    val keyHash = ui.groupKeyHash.hashCode()
                    val locals = ui.currentLocals()
                    val materialized = ModifierMaterializer.materialize(BaseModifier.empty, ui)
                    val factory = NodeSetters.factory
                    ui.startNode()
                    // The node is created from the factory only while inserting; otherwise the one
                    // already there is reused.
                    if (ui.isInserting) {
                        ui.createNode(factory)
                    } else {
                        ui.reuseNode()
                    }
                    NodeUpdates.update(policy, NodeSetters.setMeasurePolicy, ui)
                    NodeUpdates.update(locals, NodeSetters.setLocals, ui)
                    val setKeyHash = NodeSetters.setKeyHash
                    // Applied only on insert or when the remembered value differs, so a reused
                    // node whose remembered value equals keyHash skips it.
                    if (ui.isInserting || ui.rememberedValue() != keyHash) {
                        ComposeSupport.applyKeyHash(keyHash, ui, keyHash, setKeyHash)
                    }
                    NodeUpdates.update(materialized, NodeSetters.setModifier, ui)
                    // Inside the column a divider comes before the action row; both pass 0 and 3
                    // where the standalone kinds 0, 2, 4, 5 and 7 pass 48 and 1.
                    Dividers.divider(0, 3, null, ui, false)
                    ActionRows.actionRow(0, 3, null, content, ui, false)
                    // Closes the column node opened by startNode and has to follow the last child
                    // call.
                    ui.endGroup(true)
                } else {
                    ui.skipGroup()
                }
            }
            3 -> {
                val ui = host as TreeComposer
                if (ui.shouldRun(changed and 1, (changed and 3) != 2)) {
                    PanelViews.panel(384, null, content, ui, true)
                } else {
                    ui.skipGroup()
                }
            }
            6 -> {
                val ui = host as TreeComposer
                if (ui.shouldRun(changed and 1, (changed and 3) != 2)) {
                    SheetViews.sheet(384, 2, null, content, ui, true)
                } else {
                    ui.skipGroup()
                }
            }
            8, 10 -> {
                val ui = host as TreeComposer
                if (ui.shouldRun(changed and 1, (changed and 3) != 2)) {
                    ActionRows.actionRow(0, 3, null, content, ui, false)
                } else {
                    ui.skipGroup()
                }
            }
            9 -> {
                val ui = host as TreeComposer
                if (ui.shouldRun(changed and 1, (changed and 3) != 2)) {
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
                    if (ui.isInserting || ui.rememberedValue() != keyHash) {
                        ComposeSupport.applyKeyHash(keyHash, ui, keyHash, setKeyHash)
                    }
                    NodeUpdates.update(materialized, NodeSetters.setModifier, ui)
                    ActionRows.actionRow(0, 3, null, content, ui, false)
                    ui.endGroup(true)
                } else {
                    ui.skipGroup()
                }
            }
            11 -> {
                val ui = host as TreeComposer
                if (ui.shouldRun(changed and 1, (changed and 3) != 2)) {
                    // Kind 11 frames the action row with two dividers but, unlike kinds 1 and 9,
                    // emits no column node of its own.
                    Dividers.divider(48, 1, null, ui, true)
                    ActionRows.actionRow(0, 3, null, content, ui, false)
                    Dividers.divider(48, 1, null, ui, true)
                } else {
                    ui.skipGroup()
                }
            }
            12, 13 -> {
                // Kinds 12 and 13 skip the shouldRun check and pass NodeUpdates.changedFlags(1)
                // rather than the incoming changed value; host is used without the TreeComposer
                // cast.
                ActionEffects.effect(content, host, NodeUpdates.changedFlags(1))
            }
            else -> {
                // Any kind not listed above, such as 14, shows content as a screen.
                val ui = host as TreeComposer
                if (ui.shouldRun(changed and 1, (changed and 3) != 2)) {
                    ScreenViews.screen(content, null, ui, 0)
                } else {
                    ui.skipGroup()
                }
            }
        }
        // Each branch, whether drawn or skipped, returns Unit.
        return Unit
    }
}
