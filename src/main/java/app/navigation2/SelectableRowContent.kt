/*
 * Renders one of two text layouts into a layout node when invoked with a box scope, a composer and
 * an integer of flags. Both branches check the flags and either skip the whole group or open a
 * reusable node. They then create or reuse that node, push the measure policy, composition locals,
 * key hash and modifier into it, and emit the primary text and, with a subtitle, the secondary
 * text. Kind 0 uses an empty modifier and always places the spacer after the title. Other kinds
 * build a modifier from CheckoutScreenComposables.rowHeight and Dimens.itemPadding and add the
 * spacer only with a subtitle.
 */
package app.navigation2

import app.actions.TextComponentsKt
import app.checkout2.CheckoutScreenComposables
import app.compose.ComposeUtils
import app.compose.ComposerImpl
import app.model.Dimens
import app.ui.actions.ComposeNodeSetters
import layout.Arrangement
import layout.BoxKt
import layout.BoxScope
import spacing.ComposeUtilities
import ui.Alignment
import ui.ComposedModifier
import ui.Modifier2
import unnamed.ComposeSupport

// kind 0 lays out a list cell, any other kind a selectable item.
class SelectableRowContent(
    val text: String,
    val subtitle: String?,
    val kind: Int,
) : Function3<Any?, Any?, Any?, Any> {

    /**
     * The arguments are cast by position, o to BoxScope, o1 to ComposerImpl and o2 to Int, so a
     * different argument type throws ClassCastException; the result is always Unit.
     */
    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any {
        when (kind) {
            0 -> {
                val boxScope = o as BoxScope
                val bitInt = o2 as Int
                // The low bits of the flags decide whether anything changed: flags 16 give 16 and
                // 17 equal to 16, so hasChanges is false, while 17 or 0 give true.
                val hasChanges = bitInt and 17 != 16
                val skipFlag = bitInt and 1
                val composer = o1 as ComposerImpl
                // When shouldExecute refuses, skipToGroupEnd passes over the group, so no node is
                // touched and no text is emitted.
                if (composer.shouldExecute(skipFlag, hasChanges)) {
                    val measurePolicy = BoxKt.measurePolicy(Arrangement.top, Alignment.start, composer, 0)
                    val keyHash = composer.compoundKeyHash
                    val tag = keyHash.hashCode()
                    val setter = composer.currentCompositionLocalMap()
                    val modifier = ComposedModifier.materialize(Modifier2.empty, composer)
                    val value = ComposeNodeSetters.factory
                    // The node must be opened before it is created or reused; while inserting a
                    // new node is built from the factory, otherwise the existing one is taken.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(value)
                    } else {
                        composer.useNode()
                    }
                    // These updates write into the node opened above, so they must stay between
                    // startReusableNode and the closing end(true).
                    ComposeUtils.update(measurePolicy, ComposeNodeSetters.setMeasurePolicy, composer)
                    ComposeUtils.update(setter, ComposeNodeSetters.setLocals, composer)
                    val setlayout = ComposeNodeSetters.setKeyHash
                    // The key hash is written when the node is new or the remembered value differs
                    // from tag; with remembered 5 and tag 7 it is written, with both 7 it is
                    // skipped.
                    if (composer.inserting || composer.rememberedValue() != tag) {
                        ComposeSupport.applyKeyHash(tag, composer, tag, setlayout)
                    }
                    ComposeUtils.update(modifier, ComposeNodeSetters.setModifier, composer)
                    TextComponentsKt.PrimaryText(text, null, false, null, null, null, 0, false, composer, 0, 510)
                    // In this kind the spacer comes before the subtitle check, so a title-only
                    // cell still has it.
                    ComposeUtilities.spacer(48, 1, null, composer, true)
                    val subtitleText = subtitle
                    if (subtitleText != null) {
                        // The two branches open replace groups with different keys, so the
                        // composer can tell the subtitle and no-subtitle shapes apart between
                        // recompositions.
                        composer.startReplaceGroup(-1893250955)
                        TextComponentsKt.SecondaryText(subtitleText, null, 0, false, null, null, composer, 0, 126)
                    } else {
                        composer.startReplaceGroup(-1894286355)
                    }
                    // end(false) closes the replace group opened in either branch, and end(true)
                    // closes the node started by startReusableNode.
                    composer.end(false)
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                val boxScope = o as BoxScope
                val bitInt = o2 as Int
                val hasChanges = bitInt and 17 != 16
                val skipFlag = bitInt and 1
                val composer = o1 as ComposerImpl
                if (composer.shouldExecute(skipFlag, hasChanges)) {
                    // The row modifier is built once per composition from the empty modifier, the
                    // shared row height and the item padding, then materialized below.
                    val rowModifier =
                        androidx.compose.foundation.layout.a_2.j(
                            androidx.compose.foundation.layout.c_2.g(
                                androidx.compose.foundation.layout.c_2.c(Modifier2.empty, 1.0f),
                                CheckoutScreenComposables.rowHeight, 0f, 2
                            ),
                            Dimens.itemPadding
                        )
                    val measurePolicy = BoxKt.measurePolicy(Arrangement.center, Alignment.start, composer, 6)
                    val keyHash = composer.compoundKeyHash
                    val tag = keyHash.hashCode()
                    val setter = composer.currentCompositionLocalMap()
                    val modifier = ComposedModifier.materialize(rowModifier, composer)
                    val value = ComposeNodeSetters.factory
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(value)
                    } else {
                        composer.useNode()
                    }
                    ComposeUtils.update(measurePolicy, ComposeNodeSetters.setMeasurePolicy, composer)
                    ComposeUtils.update(setter, ComposeNodeSetters.setLocals, composer)
                    val setlayout = ComposeNodeSetters.setKeyHash
                    if (composer.inserting || composer.rememberedValue() != tag) {
                        ComposeSupport.applyKeyHash(tag, composer, tag, setlayout)
                    }
                    ComposeUtils.update(modifier, ComposeNodeSetters.setModifier, composer)
                    TextComponentsKt.PrimaryText(text, null, false, null, null, null, 0, false, composer, 0, 510)
                    val subtitleText = subtitle
                    // Here the spacer sits inside the subtitle group, so a row without subtitle
                    // shows the title alone with no gap.
                    if (subtitleText == null) {
                        composer.startReplaceGroup(1923440968)
                    } else {
                        composer.startReplaceGroup(1923440969)
                        ComposeUtilities.spacer(48, 1, null, composer, true)
                        TextComponentsKt.SecondaryText(subtitleText, null, 0, false, null, null, composer, 0, 126)
                    }
                    composer.end(false)
                    composer.end(true)
                } else {
                    // Skipping keeps the node and its texts from the previous composition
                    // unchanged.
                    composer.skipToGroupEnd()
                }
            }
        }
        return Unit
    }
}
