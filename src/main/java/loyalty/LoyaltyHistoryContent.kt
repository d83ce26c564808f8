/*
 * Renders the loyalty history screen as a column: a score card built from title, enabled, state
 * and items, then the screen title, then either an empty-history view or one block per history
 * entry. kind picks the layout. With 0, the card has no modifier and each entry is drawn by a
 * level-change or points cell, with a divider after it. With any other value, the card is padded
 * and each entry is drawn inline with its date and signed points. invoke is the entry point: it
 * casts its three untyped arguments and hands them to content.
 */
package loyalty

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import loyalty.HistoryScoreCard as ShowOfferSheetAlt
import app.ui.modifier.screenPadding
import app.ui.spacing.SpacedBox as SectionSpacer
import app.ui.components.SectionDivider as ListDivider
import app.ui.components.SectionTitle as ScreenTitle
import latam.valnodor.R
import shop.model.LoyaltyTransaction as LoyaltyHistoryItem
import shop.model.RewardType as LoyaltyHistoryType
import loyalty.HistoryScoreCard as ShowOfferSheet
import loyalty.HistoryScoreState as OfferState
import app.ui.text.SubtitleText as HistoryHeaderText
import app.ui.text.CaptionText as HistoryLabelText
import app.ui.text.LabelText as HistoryValueText
import theme.AppColors.surfaceColor as HistoryItemBackground

class LoyaltyHistoryContent(
    val title: String?,
    val enabled: Boolean?,
    val state: OfferState,
    val items: ArrayList<*>,
    val onClick: () -> Unit,
    val history: List<LoyaltyHistoryItem>?,
    val onEmpty: () -> Unit,
    val kind: Int
) : Function3<Any?, Any?, Any?, Any?> {

    // Scroll content; invoke runs it with the composer and flags it receives
    private val content: @Composable ColumnScope.() -> Unit = {
        when (kind) {
            0 -> Column {
                ShowOfferSheet(
                    title = title,
                    enabled = enabled,
                    state = state,
                    items = items,
                    onCopyClick = {},
                    onGoClick = {},
                    onClick = onClick,
                    expanded = true
                )
                SectionSpacer()

                ScreenTitle(
                    title = stringResource(R.string.loyalty_history_screen_title),
                    modifier = Modifier.screenPadding(false)
                )

                // A null history and an empty history both lead to the empty view, whose action is
                // onEmpty.
                if (history.isNullOrEmpty()) {
                    SectionSpacer()
                    EmptyHistory(onEmpty)
                } else {
                    // history is non-null here because isNullOrEmpty returned false.
                    history.forEach { item: LoyaltyHistoryItem ->
                        if (item.transactionType == LoyaltyHistoryType.STATUS) {
                            // Entries of type STATUS get the level-change cell and every other
                            // type gets the points cell. Both calls pass a null second argument
                            // and 0 as flags.
                            LevelChangeHistoryCell(item, null, currentComposer, 0)
                        } else {
                            PointsHistoryCell(item, null, currentComposer, 0)
                        }

                        // A divider follows each entry, including the last one.
                        ListDivider()
                    }
                }
                SectionSpacer()
            }
            else -> Column {
                SectionSpacer()
                // Unlike kind 0, this card is padded and has a spacer before it.
                ShowOfferSheetAlt(
                    title = title,
                    enabled = enabled,
                    state = state,
                    items = items,
                    onCopyClick = {},
                    onGoClick = {},
                    onClick = onClick,
                    modifier = Modifier.screenPadding(false),
                    expanded = true
                )
                SectionSpacer()
                ScreenTitle(
                    title = stringResource(R.string.loyalty_history_screen_title),
                    modifier = Modifier.screenPadding(false)
                )
                if (history.isNullOrEmpty()) {
                    SectionSpacer()
                    EmptyHistory(onEmpty)
                } else history.forEach {
                    // Each entry gets its own padded block on the surface colour.
                    Column(
                        modifier = Modifier
                            .background(HistoryItemBackground, RectangleShape)
                            .screenPadding(false)
                    ) {
                        val date = formatDate(it.date)
                        val points = it.points
                        // Missing points give an empty string. A positive value gets a leading
                        // plus, so 15 becomes "+" followed by formatNumber(15). Values of 0 or -3
                        // are formatted as they are.
                        val pointsText = if (points != null) {
                            val value = points.toInt()
                            (if (value > 0) "+" + formatNumber(value) else formatNumber(value)) ?: ""
                        } else {
                            ""
                        }
                        // The points text, which may be empty, is placed into the points string
                        // resource.
                        val pointsLabel = stringResource(R.string.loyalty_history_screen_points, pointsText)
                        SectionSpacer()
                        // Falls back to the entry's type when it has no description.
                        HistoryHeaderText(it.description ?: it.type)
                        Row {
                            // weight(1f) gives the date the row's spare width, which pushes the
                            // points label to the end.
                            HistoryLabelText(date, Modifier.weight(1f))
                            HistoryValueText(pointsLabel)
                        }
                        SectionSpacer()
                    }
                }
                // A trailing spacer follows both the entry list and the empty view.
                SectionSpacer()
            }
        }
    }

    /**
     * The casts throw ClassCastException if the caller passes anything other than a ColumnScope, a
     * Composer and an Int. The return value is always Unit.
     */
    override fun invoke(scope: Any?, composer: Any?, flags: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        (content as androidx.compose.runtime.internal.ComposableLambda).invoke(scope as ColumnScope, composer as Composer, flags as Int)

        return Unit
    }
}
