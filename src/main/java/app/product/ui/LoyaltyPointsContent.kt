/*
 * Emits one of four composable blocks for a points value, chosen by kind. Kind 0 delegates to
 * PointsSummary.show and the else branch delegates to CounterText.show. Kind 1 builds a row
 * holding a loyalty icon, a gap, and a column with a title and a pluralised earned-points message.
 * Kind 2 builds a centred column showing the points number between two vertical gaps. Kinds 1 and
 * 2 drive the composer by hand: each layout node is started, created or reused, given its measure
 * policy, locals, key hash and modifier, filled with children and then ended, in that order.
 */
package app.product.ui

import dimens.Spacing
import graphics.ResourceIcon
import latam.valnodor.R
import layout.Arrangements
import layout.ColumnPolicies
import layout.RowPolicies
import modifiers.ModifierExtensions
import node.NodeSetters
import resources.CounterText
import resources.ResourceStrings
import app.compose.ComposeUtils
import runtime.ComposerApi
import runtime.ComposerEngine
import spacing.Spacers
import text.TextVariant
import text.Texts
import theme.AppColors
import ui.Alignments
import ui.EmptyModifier
import ui.ModifierMaterializer
import unnamed.NodeHelpers

/** Composable content blocks built around a points value; [kind] selects which one runs. */
class LoyaltyPointsContent(
    val points: Int,
    val kind: Int,
) : Function2<ComposerApi, Int, Unit> {

    constructor(
        points: Int,
        flags: Int,
        kind: Int,
    ) : this(points, kind)

    /**
     * obj0 carries the change bits used by kinds 1 and 2. Kinds 0 and else do not read it and pass
     * ComposeUtils.updateChangedFlags(1) instead.
     */
    override operator fun invoke(
        obj: ComposerApi,
        obj0: Int,
    ) {
        when (kind) {
            0 -> {
                val flags = ComposeUtils.updateChangedFlags(1)
                PointsSummary.show(points, flags, obj)
            }
            1 -> {
                val changed = obj0
                val composer = obj as ComposerEngine
                // When shouldRun returns false, the whole group is skipped with skipToGroupEnd.
                // Its second argument is false only when the low two bits of changed equal 2; for
                // example, changed = 6 gives 6 and 3 = 2.
                if (composer.shouldRun(changed and 1, (changed and 3) != 2)) {
                    // Row: icon, gap, then a column with the title and the earned-points message
                    val modifier = EmptyModifier
                    val rowModifier = androidx.compose.foundation.layout.a_2.l(
                        ModifierExtensions.conditional(modifier, false),
                        0.0f,
                        Spacing.small,
                        1,
                    )
                    val verticalAlignment = Alignments.centerVertically
                    val rowPolicy = RowPolicies.create(Arrangements.start, verticalAlignment, composer, 48)
                    val keyHash = composer.compositeKeyHash.hashCode()
                    val localMap = composer.currentLocalMap()
                    val rowNodeModifier = ModifierMaterializer.materialize(rowModifier, composer)
                    val factory = NodeSetters.factory
                    composer.startReusableNode()
                    // The node is created from the factory while the composer is inserting and
                    // reused otherwise. In either case the setters that follow apply to this node,
                    // so they must run after this step and before any of its children.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = NodeSetters.setMeasurePolicy
                    ComposeUtils.set(rowPolicy, setMeasurePolicy, composer)
                    val setLocalMap = NodeSetters.setLocalMap
                    ComposeUtils.set(localMap, setLocalMap, composer)
                    val setKeyHash = NodeSetters.setCompositeKeyHash
                    // The key hash is written only when inserting or when it differs from the
                    // remembered value, so an unchanged hash is not set again.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        NodeHelpers.updateKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    val setModifier = NodeSetters.setModifier
                    ComposeUtils.set(rowNodeModifier, setModifier, composer)
                    // The icon and the horizontal gap are children of the row and come before the
                    // nested column.
                    ResourceIcon.show(
                        R.drawable.ic_loyalty_points_black,
                        null,
                        AppColors.primary,
                        false,
                        false,
                        null,
                        null,
                        null,
                        composer,
                        196998,
                        218,
                    )
                    Spacers.horizontal(0, 3, null, composer, false)
                    // The column repeats the same node sequence with the plain modifier and nests
                    // inside the row node, which is still open.
                    val columnPolicy = ColumnPolicies.create(Arrangements.top, Alignments.start, composer, 0)
                    val columnKeyHash = composer.compositeKeyHash.hashCode()
                    val columnLocalMap = composer.currentLocalMap()
                    val columnNodeModifier = ModifierMaterializer.materialize(modifier, composer)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposeUtils.set(columnPolicy, setMeasurePolicy, composer)
                    ComposeUtils.set(columnLocalMap, setLocalMap, composer)
                    if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                        NodeHelpers.updateKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash)
                    }
                    ComposeUtils.set(columnNodeModifier, setModifier, composer)
                    Texts.title(
                        ResourceStrings.string(composer, R.string.basket_loyalty_section_title),
                        null,
                        true,
                        null,
                        null,
                        null,
                        0,
                        false,
                        composer,
                        384,
                        506,
                    )
                    Spacers.vertical(48, 1, null, composer, true)
                    // points is both the quantity that selects the plural form and the only format
                    // argument, so 250 picks the form for 250 and fills 250 into it.
                    val formatArgs = arrayOfNulls<Any>(1)
                    val points = this.points
                    formatArgs[0] = points
                    Texts.body(
                        ResourceStrings.plural(
                            R.plurals.osc_order_summary_loyalty_earned_message,
                            points,
                            formatArgs,
                            composer,
                        ),
                        null,
                        0,
                        false,
                        null,
                        null,
                        composer,
                        0,
                        126,
                    )
                    // The first end closes the column and the second closes the row, matching the
                    // two startReusableNode calls. Dropping either end leaves a node open.
                    composer.end(true)
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            2 -> {
                val changed = obj0
                val composer = obj as ComposerEngine
                if (composer.shouldRun(changed and 1, (changed and 3) != 2)) {
                    // Full-width column showing the points value between two gaps
                    val modifier = androidx.compose.foundation.layout.c_2.c(EmptyModifier, 1.0f)
                    val columnPolicy = ColumnPolicies.create(
                        Arrangements.center,
                        Alignments.centerHorizontally,
                        composer,
                        54,
                    )
                    val keyHash = composer.compositeKeyHash.hashCode()
                    val localMap = composer.currentLocalMap()
                    val nodeModifier = ModifierMaterializer.materialize(modifier, composer)
                    val factory = NodeSetters.factory
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposeUtils.set(columnPolicy, NodeSetters.setMeasurePolicy, composer)
                    ComposeUtils.set(localMap, NodeSetters.setLocalMap, composer)
                    val setKeyHash = NodeSetters.setCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        NodeHelpers.updateKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    ComposeUtils.set(nodeModifier, NodeSetters.setModifier, composer)
                    // The two vertical gaps around the number are the column's only other
                    // children. The number is rendered with points.toString(), so 250 shows as
                    // 250.
                    Spacers.vertical(48, 1, null, composer, true)
                    Texts.styled(0, 0, 10, null, points.toString(), TextVariant.emphasis, composer)
                    Spacers.vertical(48, 1, null, composer, true)
                    // This single end matches the one node started above.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                val flags = ComposeUtils.updateChangedFlags(1)
                CounterText.show(points, flags, obj)
            }
        }
    }
}
