/*
 * Lays out a full-width column: two level items at the row ends, a progress bar of money spent
 * against maxValue, then the spent and goal amounts formatted as currency. Unless compact is set,
 * it adds a member-since caption and a card whose disclaimer highlights the remaining amount.
 * keepLevel chooses the keep-level text, which also needs an expiration date; otherwise the
 * next-level text is used.
 */
package app.widget

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.datastore.preferences.protobuf.d
import app.ui.modifier.shimmer
import app.ui.progress.LoyaltyProgressBar
import app.ui.spacing.VerticalSpacer
import app.ui.text.CaptionText
import app.ui.theme.BrandColors.Primary as EmphasisStyle
import app.ui.text.LabelText
import app.ui.theme.AppShapes
import app.ui.theme.BrandColors
import app.ui.theme.NeutralColors
import app.util.AppUtils
import com.bumptech.glide.l
import latam.valnodor.R
import shop.model.LoyaltyLevel
import shop.model.LoyaltyScore

/**
 * Header with the level icons, the progress bar and the level disclaimers
 */
@Composable
fun LoyaltyHeader(
    tier: LoyaltyScore,
    maxValue: Float,
    compact: Boolean,
    keepLevel: Boolean,
    startIcon: LoyaltyLevel,
    endIcon: LoyaltyLevel
) {
    Column(modifier = Modifier.fillMaxWidth().shimmer(false)) {
        VerticalSpacer()

        // Current and next level icons
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            d(level = startIcon.type)
            d(level = endIcon.type)
        }

        VerticalSpacer(small = true)

        val score = tier.moneySpent
        val since = tier.memberSince
        // A goal of zero or below gives 0, which avoids a division by zero. Any other ratio is
        // clamped to 0..1, so a score of 150 against a goal of 100 gives 1.0 and a score of 50
        // gives 0.5.
        val progress = if (maxValue <= 0f) 0f else (score / maxValue).coerceIn(0f, 1f)

        LoyaltyProgressBar(
            progress = progress,
            color = BrandColors.Primary,
            trackColor = NeutralColors.Background
        )

        VerticalSpacer(small = true)

        // Current points and level goal
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // The spent amount takes the Primary brand colour through the alias EmphasisStyle,
            // while the goal next to it keeps the default colour.
            LabelText(
                text = AppUtils.formatCurrency(number = score),
                bold = true,
                color = EmphasisStyle
            )
            LabelText(
                text = AppUtils.formatCurrency(number = maxValue),
                bold = true
            )
        }

        // Compact mode ends after the amounts row and drops both the member-since caption and the
        // disclaimer card.
        if (!compact) {
            // The caption is skipped when the member-since date is unknown.
            if (since != null) {
                VerticalSpacer(small = true)
                CaptionText(text = stringResource(R.string.loyalty_header_tier_since, l(since)))
            }

            // Keep-level or next-level disclaimer, with the amount highlighted
            val remaining = tier.remainingMoney
            // disclaimer stays null when there is no remaining amount, or when keepLevel is set
            // but no expiration date exists. Either case hides the card below.
            val disclaimer = if (remaining != null) {
                if (keepLevel) {
                    val expiration = tier.levelExpirationDate
                    if (expiration == null) {
                        null
                    } else {
                        val amount = AppUtils.formatCurrency(number = remaining)
                        // The same formatted string goes into the resource and into highlight as
                        // the part to emphasise, so the emphasised part is the inserted amount.
                        AppUtils.highlight(
                            stringResource(R.string.loyalty_header_keep_level_disclaimer, amount, l(expiration)),
                            amount
                        )
                    }
                } else {
                    // The next-level text needs only the remaining amount and no date.
                    val amount = AppUtils.formatCurrency(number = remaining)
                    AppUtils.highlight(
                        stringResource(R.string.loyalty_header_next_level_disclaimer, amount),
                        amount
                    )
                }
            } else {
                null
            }

            // The spacer and card are added only for a non-null disclaimer, so no empty card is
            // shown.
            if (disclaimer != null) {
                VerticalSpacer()
                Surface(
                    shape = AppShapes.card,
                    color = NeutralColors.Background
                ) {
                    Text(text = disclaimer)
                }
            }
        }

        // The bottom spacing is added in every mode.
        VerticalSpacer()
    }
}
