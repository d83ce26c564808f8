/*
 * Supplies the content of a row slot as a three-argument composable function object whose branch
 * is picked by variant. Variant 0 emits a single text button built from label and onClick. Variant
 * 1 lays out a row with an annotated label that bolds the given name, followed by a
 * choose-or-change text button, and aligns both on the first baseline. The fallback draws search
 * content: a search icon, a title that falls back to a string resource, and a camera icon that
 * fires onClick. Each branch asks the composer whether to render and otherwise skips its group.
 */
package app.product.ui

import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.WithAlignmentLineElement
import app.dispatch.AlignmentLines
import app.button.ButtonVariants
import app.button.TextButtons
import app.compose.ComposeUtils
import app.compose.NodeComposer
import app.compose.NodeComposerImpl
import app.font.FontWeightValue
import app.foundation.Arrangements
import app.foundation.RowContentScope
import app.foundation.RowLayout
import app.internal.Preconditions
import app.modifier.Alignments
import app.modifier.LayoutModifier
import app.modifier.ModifierCompanion
import app.modifier.ModifierMaterializer
import app.res.StringResources
import app.richtext.AnnotatedTextBuilder
import app.richtext.TextSpanStyle
import app.typography.PrimaryTextStyle
import app.actions.TextComponents
import app.ui.actions.ComposeNodeSetters
import app.ui5.UiHelpers
import app.util.ComposeHelpers
import app.util4.MiscUtils
import latam.valnodor.R
import unnamed.ComposeSupport

/**
 * Row content slot; [variant] 0 is a list cell action, 1 the pickup store filter row,
 * anything else the search button content.
 */
class ComposeSlotLambda(
    val variant: Int,
    val label: String?,
    val onClick: Function0<*>?
) : Function3<RowContentScope, NodeComposer, Int, Unit> {

    /**
     * The plain modifier companion, used as the row modifier in variant 1 and as the base for the
     * weight in the fallback.
     */
    override fun invoke(scope: RowContentScope, composer: NodeComposer, changed: Int) {
        val emptyModifier = ModifierCompanion.instance
        when (variant) {
            0 -> {
                val impl = composer as NodeComposerImpl
                // shouldRender receives bit 1 of changed and whether bits 0x11 differ from 16. For
                // changed = 16 the second argument is false; for 17 or 0 it is true.
                if (impl.shouldRender(changed and 1, (changed and 0x11) != 16)) {
                    TextButtons.textButton(
                        label, onClick, null, null, false, ButtonVariants.TEXT, false, false, false, false, null,
                        false, null, false, false, 0, null, impl, 196608, 0, 131036
                    )
                } else {
                    impl.skipGroup()
                }
            }
            1 -> {
                val impl = composer as NodeComposerImpl
                if (impl.shouldRender(changed and 1, (changed and 0x11) != 16)) {
                    val centerVertically = Alignments.centerVertically
                    val rowPolicy = RowLayout.measurePolicy(Arrangements.start, centerVertically, impl, 48)
                    val keyHash = impl.compoundKeyHash.hashCode()
                    val locals = impl.currentLocals()
                    val materialized = ModifierMaterializer.materialize(emptyModifier, impl)
                    val factory = ComposeNodeSetters.factory
                    // Opens the row node that the endGroup(true) at the end of the branch closes.
                    // As elsewhere, the node is created while inserting and reused otherwise.
                    impl.startNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    ComposeUtils.set(rowPolicy, ComposeNodeSetters.setMeasurePolicy, impl)
                    ComposeUtils.set(locals, ComposeNodeSetters.setLocals, impl)
                    val setKeyHash = ComposeNodeSetters.setKeyHash
                    if (impl.inserting || impl.rememberedValue() != keyHash) {
                        ComposeSupport.applyKeyHash(keyHash, impl, keyHash, setKeyHash)
                    }
                    ComposeUtils.set(materialized, ComposeNodeSetters.setModifier, impl)
                    // This group wraps only the building of the text. It is closed by
                    // endGroup(false) before the text is emitted.
                    impl.startGroup(-1349280444)
                    // Section label followed by the selected store name in bold
                    val builder = AnnotatedTextBuilder()
                    builder.append(StringResources.stringResource(impl, R.string.pickup_store_filter_section_label))
                    // With a null label the text is only the section label. Otherwise a space and
                    // the label in bold follow; for a label of "Central" the text is the section
                    // label, a space, and "Central" in bold.
                    if (label != null) {
                        builder.append(" ")
                        // pushStyle returns an index that pop uses. Calling pop in finally ends
                        // the bold span right after the label, even if append throws.
                        val styleIndex = builder.pushStyle(
                            TextSpanStyle(
                                0L, 0L, FontWeightValue.bold, null, null, null, null, 0L, null, null, null, 0L,
                                null, null, 65531
                            )
                        )
                        try {
                            builder.append(label)
                        } finally {
                            builder.pop(styleIndex)
                        }
                    }
                    val text = builder.toAnnotatedText()
                    impl.endGroup(false)
                    if (!(1.0f > 0.0)) {
                        Preconditions.throwIllegalArgument("invalid weight; must be greater than zero")
                    }
                    // Weight 1 with fill set to false lets the text take the leftover row width
                    // without being stretched to fill it.
                    val weighted: LayoutModifier = LayoutWeightElement(1.0f, false)
                    val firstBaseline = AlignmentLines.firstBaseline
                    // The text and the button both carry a WithAlignmentLineElement on
                    // firstBaseline, so their first baselines line up in the row.
                    TextComponents.annotatedText(
                        text, weighted.then(WithAlignmentLineElement(firstBaseline)), 1, null, null, impl, 384, 120
                    )
                    MiscUtils.spacer(48, 1, null, impl, true)
                    // The button label uses the change string when a label is present and the
                    // choose string otherwise, matching whether a bold name is shown.
                    val buttonLabel = StringResources.stringResource(
                        impl,
                        if (label != null) R.string.pickup_store_filter_change
                        else R.string.pickup_store_filter_choose
                    )
                    val baselineElement = WithAlignmentLineElement(firstBaseline)
                    TextButtons.textButton(
                        buttonLabel, onClick, baselineElement, null, false, ButtonVariants.TEXT, false, false, true,
                        false, null, false, null, false, false, 0, null, impl, 100859904, 0, 130776
                    )
                    impl.endGroup(true)
                } else {
                    impl.skipGroup()
                }
            }
            else -> {
                // Bits 6 record whether scope changed. When neither bit is set, they are filled by
                // comparing scope: 4 if it changed, 2 if not. For example, changed = 0 with a new
                // scope becomes 4.
                var flags = changed
                if ((flags and 6) == 0) {
                    flags = flags or (if ((composer as NodeComposerImpl).changed(scope)) 4 else 2)
                }
                val impl = composer as NodeComposerImpl
                // Here the mask 0x13 is compared with 18. Flags of 18 give false, while flags of 2
                // or 4 give true.
                if (impl.shouldRender(flags and 1, (flags and 0x13) != 18)) {
                    MiscUtils.spacer(48, 1, null, impl, true)
                    UiHelpers.icon(R.drawable.ic_search, null, 0L, true, false, null, null, null, impl, 3078, 246)
                    MiscUtils.spacer(48, 1, null, impl, true)
                    // A null label falls back to the search title, which is read inside its own
                    // group. The non-null path opens and closes an empty group with a different
                    // key, so each path has a group of its own.
                    var text = label
                    if (text == null) {
                        text = ComposeHelpers.stringInGroup(
                            impl, -1800022535, R.string.search_button_title, impl, false
                        )
                    } else {
                        impl.startGroup(-1800023031)
                        impl.endGroup(false)
                    }
                    // The weight from scope gives the title all row width between the search icon
                    // and the camera icon.
                    TextComponents.bodyText(
                        0, 384, 8, scope.weight(emptyModifier, 1.0f), text, PrimaryTextStyle.DEFAULT, impl
                    )
                    MiscUtils.spacer(48, 1, null, impl, true)
                    // Only the camera icon receives onClick, with a content description from a
                    // resource. The search icon above gets no click action.
                    UiHelpers.icon(
                        R.drawable.ic_camera, null, 0L, false, false,
                        StringResources.stringResource(impl, R.string.search_button_barcode_description), onClick,
                        null, impl, 6, 158
                    )
                } else {
                    impl.skipGroup()
                }
            }
        }
    }
}
