/*
 * Draws the two loyalty points-history cells by driving the Compose Composer directly. Each cell
 * opens a restart group, emits one column layout node on the surface color, fills it through the
 * private helpers and finally registers a restart scope. A level-change cell shows a fixed title,
 * the date and the level's name beside a star icon. A points cell uses the transaction's name as
 * its title and adds an earned-points row with an optional expiry line and a spent-points row. The
 * helpers run ordinary composables on the passed composer, so every call must happen inside an
 * active composition; the formatters use the device's default locale.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "UNUSED_PARAMETER")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)

package loyalty

import androidx.compose.foundation.background as withBackground
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import app.resources.StringResources
import app.ui.modifier.Modifiers
import app.ui.spacer.Spacers
import app.ui.spacing.HorizontalSpacer
import app.ui.text.AnnotatedBodyText
import app.ui.text.BodyText
import app.ui.theme.PaletteColors
import app.ui.theme.SemanticColors
import app.ui5.AppIcon
import app.ui.components.SectionTitle
import latam.valnodor.R
import shop.model.LoyaltyTransaction
import theme.AppColors
import unnamed.ComposeOutlines
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

// The points history's two cells (a level change, a points movement), moved here unchanged from LoyaltyScreensKt.kt
// (left out of the build), on the real runtime's names; the kit calls they make under names no file declares are the
// private helpers at the end of this file.

fun LevelChangeHistoryCell(
    transaction: LoyaltyTransaction?,
    modifier: Modifier?,
    composer: Composer?,
    changed: Int,
) {
    // Draws a level-change cell. A null composer throws here, before any group is opened.
    val startRestartGroup = composer!!
    // This group is closed by endRestartGroup on both the composing and the skipping path, which
    // keeps the composer's groups balanced.
    startRestartGroup.startRestartGroup(-2094280363)
    // The transaction's bit comes from changedInstance, an identity comparison, so a new but equal
    // transaction object still counts as changed. The caller's flags are merged in.
    val dirty = (if (startRestartGroup.changedInstance(transaction)) 4 else 2) or changed or 0x30
    // This is the modifier kept for the restart scope: the empty Modifier after composing, or the
    // caller's modifier when the body is skipped.
    val cellModifier: Modifier?
    if ((dirty and 0x13) != 18 || dirty and 1 != 0 || !startRestartGroup.skipping) {
        // When the body runs, the cell's modifier is built from the empty Modifier with a
        // rectangular surface background and passed through Modifiers.heading.
        val background = AppColors.surfaceColor
        val shape = RectangleShape
        cellModifier = Modifier
        val paddedModifier = Modifiers.heading(
            cellModifier.withBackground(background, shape),
            false,
        )
        // The column policy is resolved with this composer, so the children below stack from the
        // top, aligned to the start.
        val measurePolicy = columnPolicy(startRestartGroup)
        // This hash identifies the cell's position in the composition. It is written to the node
        // only when the node is new or the remembered hash differs.
        val composerHash = startRestartGroup.compoundKeyHash.hashCode()
        val localMap = startRestartGroup.currentCompositionLocalMap
        // Resolves any composed modifier elements against this composer before the chain is set on
        // the node.
        val materializedModifier = startRestartGroup.materialize(paddedModifier)
        val nodeFactory = ComposeUiNode.Constructor
        // A node is created only while inserting; on recomposition the existing one is reused. The
        // matching endNode comes after the last child.
        startRestartGroup.startReusableNode()
        if (startRestartGroup.inserting) {
            startRestartGroup.createNode(nodeFactory)
        } else {
            startRestartGroup.useNode()
        }
        // Each Updater.set writes to the node only while inserting or when the value differs from
        // the one last set, so unchanged policy, locals and modifier cost nothing on
        // recomposition.
        Updater<ComposeUiNode>(startRestartGroup).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
        Updater<ComposeUiNode>(startRestartGroup).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
        val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
        if (startRestartGroup.inserting || startRestartGroup.rememberedValue() != composerHash) {
            ComposeOutlines.updateCompositeKeyHash(composerHash, startRestartGroup, composerHash, setCompositeKeyHash)
        }
        Updater<ComposeUiNode>(startRestartGroup).set(materializedModifier, ComposeUiNode.SetModifier)
        // The same spacer call opens and closes the cell, so its content sits between equal top
        // and bottom spacing.
        Spacers.verticalSpacer(0, 3, null, startRestartGroup, false)
        // The title is the same localized string for every level change; the level's own name is
        // shown further down next to the star icon.
        sectionTitle(
            0, 0, 14, null,
            StringResources.stringResource(startRestartGroup, R.string.loyalty_history_cell_level_change),
            null,
            startRestartGroup,
        )
        Spacers.verticalSpacer(48, 1, null, startRestartGroup, true)
        // transaction!! throws for a null transaction, and the later reads of description and type
        // rely on that.
        labelValueRow(
            StringResources.stringResource(startRestartGroup, R.string.loyalty_history_cell_date),
            formatDate(transaction!!.date),
            null, null, null, null, false, startRestartGroup, 0, 124,
        )
        val localizedName = transaction.description
        // Falls back to the plain name when no localized name exists.
        iconMessage(localizedName ?: transaction.type, null, R.drawable.ic_star_icon, startRestartGroup, 384, 2)
        Spacers.verticalSpacer(0, 3, null, startRestartGroup, false)
        // Closes the column node, so everything emitted since startReusableNode becomes its
        // content.
        startRestartGroup.endNode()
    } else {
        // Skipped: the previous output stays as it was, and the caller's modifier is what the
        // restart scope keeps.
        startRestartGroup.skipToGroupEnd()
        cellModifier = modifier
    }
    // This is null when the group needs no restart scope, and then nothing is registered.
    val endRestartGroup = startRestartGroup.endRestartGroup()
    // Recomposition reruns the cell through an ActionLambda holding the same transaction, the
    // chosen modifier and the flags. Its last argument is 0 here and 1 in PointsHistoryCell.
    endRestartGroup?.updateScope(ActionLambda(transaction, cellModifier, changed, 0) as (Composer, Int) -> Unit)
}

/**
 * Draws one points movement: the transaction's name as its title, its date, then an earned-points
 * row and a spent-points row, each only when its value is not null. The group, node and restart
 * steps match LevelChangeHistoryCell.
 */
fun PointsHistoryCell(
    transaction: LoyaltyTransaction?,
    modifier: Modifier?,
    composer: Composer?,
    changed: Int,
) {
    val startRestartGroup = composer!!
    startRestartGroup.startRestartGroup(801577383)
    val dirty = (if (startRestartGroup.changedInstance(transaction)) 4 else 2) or changed or 0x30
    val cellModifier: Modifier?
    if ((dirty and 0x13) != 18 || dirty and 1 != 0 || !startRestartGroup.skipping) {
        val background = AppColors.surfaceColor
        val shape = RectangleShape
        cellModifier = Modifier
        val paddedModifier = Modifiers.heading(
            cellModifier.withBackground(background, shape),
            false,
        )
        val measurePolicy = columnPolicy(startRestartGroup)
        val composerHash = startRestartGroup.compoundKeyHash.hashCode()
        val localMap = startRestartGroup.currentCompositionLocalMap
        val materializedModifier = startRestartGroup.materialize(paddedModifier)
        val nodeFactory = ComposeUiNode.Constructor
        startRestartGroup.startReusableNode()
        if (startRestartGroup.inserting) {
            startRestartGroup.createNode(nodeFactory)
        } else {
            startRestartGroup.useNode()
        }
        Updater<ComposeUiNode>(startRestartGroup).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
        Updater<ComposeUiNode>(startRestartGroup).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
        val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
        if (startRestartGroup.inserting || startRestartGroup.rememberedValue() != composerHash) {
            ComposeOutlines.updateCompositeKeyHash(composerHash, startRestartGroup, composerHash, setCompositeKeyHash)
        }
        Updater<ComposeUiNode>(startRestartGroup).set(materializedModifier, ComposeUiNode.SetModifier)
        Spacers.verticalSpacer(0, 3, null, startRestartGroup, false)
        // Throws if transaction is null; every later read relies on this.
        val localizedName = transaction!!.description
        // Unlike the level-change cell, the title here is the transaction's own name, with the
        // type as fallback.
        sectionTitle(0, 0, 14, null, localizedName ?: transaction.type, null, startRestartGroup)
        Spacers.verticalSpacer(48, 1, null, startRestartGroup, true)
        labelValueRow(
            StringResources.stringResource(startRestartGroup, R.string.loyalty_history_cell_date),
            formatDate(transaction.date),
            null, null, null, null, false, startRestartGroup, 0, 124,
        )
        // Both branches open a replace group under a different key and share the endReplaceGroup
        // after them, so the earned row's slots are never reused for the empty case.
        val earnedPoints: Number? = transaction.earnedPoints
        if (earnedPoints == null) {
            startRestartGroup.startReplaceGroup(-427827457)
        } else {
            startRestartGroup.startReplaceGroup(-427827456)
            // Converting to Int drops any fraction, so 12.7 points shows as 12.
            val points = earnedPoints.toInt()
            val label = StringResources.stringResource(startRestartGroup, R.string.loyalty_history_cell_earned_points)
            val expirationDate = transaction.expirationDate
            // This group closes on either side of the expiry test: at once when there is no
            // expiration date, or after the description is built.
            startRestartGroup.startReplaceGroup(-1778943773)
            val neutralColors = Color.Unspecified
            val description: AnnotatedString?
            if (expirationDate == null) {
                startRestartGroup.endReplaceGroup()
                description = null
            } else {
                // Bold label line followed by the expiration line in the secondary color.
                val builder = AnnotatedString.Builder()
                // Each styled string read gets its own replace group, closed before the next text
                // is appended.
                startRestartGroup.startReplaceGroup(-167976994)
                val boldWeight = FontWeight.Bold
                val labelColor = neutralColors
                val labelStyle = builder.pushStyle(
                    SpanStyle(color = labelColor, fontWeight = boldWeight)
                )
                // The finally block pairs each e(...) with d(...) even if reading the string
                // throws.
                try {
                    builder.append(StringResources.stringResource(startRestartGroup, R.string.loyalty_history_cell_earned_points))
                } finally {
                    builder.pop(labelStyle)
                }
                startRestartGroup.endReplaceGroup()
                // The newline puts the expiration line under the bold label line.
                builder.append("\n")
                startRestartGroup.startReplaceGroup(-167969909)
                val normalWeight = FontWeight.Normal
                val expirationColor = PaletteColors.mutedColor
                val expirationStyle = builder.pushStyle(
                    SpanStyle(color = expirationColor, fontWeight = normalWeight)
                )
                try {
                    // The expiration resource is filled by String.format with the date written as
                    // dd/MM/yyyy.
                    builder.append(
                        stringResourceFormat(
                            R.string.loyalty_history_cell_earned_points_expiration,
                            arrayOf<Any?>(formatDate(expirationDate)),
                            startRestartGroup,
                        )
                    )
                } finally {
                    builder.pop(expirationStyle)
                }
                startRestartGroup.endReplaceGroup()
                // With an expiration date, the row gets this two-line description under it.
                // Without one the description stays null and nothing is drawn beneath the row.
                description = builder.toAnnotatedString()
                startRestartGroup.endReplaceGroup()
            }
            // Only positive points use the success color; zero and negative values stay
            // unspecified. For example, 12 earned points show "+ " and the formatted 12 in the
            // success color.
            labelValueRow(
                label,
                formatPoints(points),
                null,
                description,
                if (points > 0) SemanticColors.success else neutralColors,
                null,
                false,
                startRestartGroup,
                0,
                100,
            )
        }
        // Closes whichever earned-points replace group was opened above.
        startRestartGroup.endReplaceGroup()
        // Spent points are negated before formatting, so 30 spent shows "- " and the formatted 30,
        // with no value color.
        val usedPoints: Number? = transaction.spentPoints
        if (usedPoints == null) {
            startRestartGroup.startReplaceGroup(-427309385)
        } else {
            startRestartGroup.startReplaceGroup(-427309384)
            val points = usedPoints.toInt()
            labelValueRow(
                StringResources.stringResource(startRestartGroup, R.string.loyalty_history_cell_used_points),
                formatPoints(-points),
                null, null, null, null, false, startRestartGroup, 0, 124,
            )
        }
        startRestartGroup.endReplaceGroup()
        Spacers.verticalSpacer(0, 3, null, startRestartGroup, false)
        // Closes the column node after the closing spacer, as in the level-change cell.
        startRestartGroup.endNode()
    } else {
        startRestartGroup.skipToGroupEnd()
        cellModifier = modifier
    }
    val endRestartGroup = startRestartGroup.endRestartGroup()
    endRestartGroup?.updateScope(ActionLambda(transaction, cellModifier, changed, 1) as (Composer, Int) -> Unit)
}

/**
 * Math.abs makes the digits unsigned, so the sign comes only from the "+ " or "- " prefix.
 */
fun formatPoints(points: Int): String {
    // 120 becomes "+ " plus the formatted 120, and -75 becomes "- " plus the formatted 75.
    if (points > 0) {
        return ComposeOutlines.concat("+ ", formatNumber(points))
    }
    if (points < 0) {
        return ComposeOutlines.concat("- ", formatNumber(Math.abs(points)))
    }
    // Zero is shown without a sign.
    return formatNumber(points)
}

/** The cells' column measure policy (top, start), read with the composer they hold. */
private fun columnPolicy(composer: Composer): MeasurePolicy {
    // At runtime a composable lambda is a function of the composer and a changed-flags Int.
    // Casting it and calling it with 0 lets this plain function read columnMeasurePolicy on the
    // current composition.
    val read: @Composable () -> MeasurePolicy = { columnMeasurePolicy(Arrangement.Top, Alignment.Start) }
    return (read as (Composer, Int) -> MeasurePolicy)(composer, 0)
}

/**
 * Every private helper below wraps ordinary composables in a lambda and runs it this way, on the
 * cell's composer with no changed flags.
 */
private fun draw(composer: Composer, content: @Composable () -> Unit) =
    (content as (Composer, Int) -> Unit)(composer, 0)

/** A cell's title: the kit's section title. */
private fun sectionTitle(changed: Int, defaults: Int, size: Int, modifier: Modifier?, text: String, color: Color?, composer: Composer) =
    draw(composer) { SectionTitle(text, modifier ?: Modifier) }

/** A label and its value on one row (the value in [valueColor]), with an optional description under them. */
private fun labelValueRow(
    label: String, value: String, modifier: Modifier?, description: AnnotatedString?, valueColor: Color?, labelColor: Color?,
    bold: Boolean, composer: Composer, changed: Int, defaults: Int,
) = draw(composer) {
    // The label takes the width the value leaves, so a long label wraps while the value stays at
    // the end. The value is always bold; the label is bold only when bold is set.
    Row(modifier ?: Modifier) {
        BodyText(label, Modifier.weight(1f), labelColor ?: Color.Unspecified, bold)
        BodyText(value, color = valueColor ?: Color.Unspecified, bold = true)
    }
    // The description is placed below the row, not inside it.
    description?.let { AnnotatedBodyText(it) }
}

/** A message beside its icon. */
private fun iconMessage(message: String, modifier: Modifier?, icon: Int?, composer: Composer, changed: Int, defaults: Int) =
    draw(composer) {
        Row(modifier ?: Modifier, verticalAlignment = Alignment.CenterVertically) {
            // The spacer is added only together with an icon, so a message without an icon starts
            // flush.
            icon?.let { AppIcon(it); HorizontalSpacer() }
            BodyText(message)
        }
    }

/**
 * The arguments are spread in order into String.format, which uses the default locale.
 */
private fun stringResourceFormat(id: Int, args: Array<Any?>, composer: Composer): String =
    StringResources.stringResource(composer, id).format(*args)

/**
 * A new SimpleDateFormat is built on each call, so no formatter instance is shared. Day and month
 * are two digits and the year four.
 */
internal fun formatDate(date: Date): String = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(date)

/**
 * Grouping follows the default locale: under an English (US) locale 12000 becomes 12,000.
 */
internal fun formatNumber(value: Int): String = NumberFormat.getIntegerInstance(Locale.getDefault()).format(value)
