/*
 * Draws a centred column with the current level item tinted in the accent colour, a progress bar
 * of money spent against maxValue, and then one of two text layouts. When compact is false, only
 * the spent amount and, if known, the member-since caption appear. When compact is true, the spent
 * and goal amounts share a row and a bordered keep-level card may follow. hideDisclaimer
 * suppresses both the caption and the card.
 */
package app.widget

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.stringResource
import androidx.datastore.preferences.protobuf.d
import app.ui.border.outlineStroke
import app.ui.modifier.shimmer
import app.ui.progress.LoyaltyProgressBar
import app.ui.spacing.VerticalSpacer
import app.ui.text.CaptionText
import app.ui.theme.BrandColors.Black as ContrastStyle
import app.ui.text.LabelText
import app.ui.theme.AccentColors
import app.ui.theme.AppShapes
import app.ui.theme.NeutralColors
import app.util.AppUtils
import com.bumptech.glide.l
import latam.valnodor.R
import shop.model.LoyaltyScore

@Composable
fun LoyaltyProgressHeader(
    tier: LoyaltyScore,
    maxValue: Float,
    compact: Boolean,
    hideDisclaimer: Boolean
) {
    Column(
        modifier = Modifier.fillMaxWidth().shimmer(false),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        VerticalSpacer()

        val since = tier.memberSince
        val score = tier.moneySpent
        // One accent colour drives the icon tint, the bar fill and the card border, so changing it
        // restyles all three.
        val tint = AccentColors.Main

        // Current level icon
        d(level = tier.level, colorFilter = ColorFilter.tint(tint))

        VerticalSpacer(small = true)

        // A goal of zero or below yields 0, and any other ratio is clamped to 0..1. For example,
        // 30 spent of a 120 goal fills a quarter of the bar.
        LoyaltyProgressBar(
            progress = if (maxValue <= 0f) 0f else (score / maxValue).coerceIn(0f, 1f),
            color = tint,
            trackColor = NeutralColors.Track
        )

        VerticalSpacer(small = true)

        // In this widget the goal and the disclaimer appear only in compact mode.
        if (!compact) {
            LabelText(
                text = AppUtils.formatCurrency(number = score),
                bold = true,
                color = ContrastStyle
            )

            // The caption needs the flag to be off and a known member-since date.
            if (!hideDisclaimer && since != null) {
                VerticalSpacer()
                CaptionText(
                    text = stringResource(R.string.loyalty_header_tier_since, l(since)),
                    color = ContrastStyle
                )
            }
        } else {
            // Current points and level goal
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                LabelText(
                    text = AppUtils.formatCurrency(number = score),
                    bold = true,
                    color = ContrastStyle
                )
                LabelText(
                    text = AppUtils.formatCurrency(number = maxValue),
                    bold = true,
                    color = ContrastStyle
                )
            }

            // The keep-level card needs both a remaining amount and an expiration date, and there
            // is no next-level alternative here.
            if (!hideDisclaimer && (tier.remainingMoney != null && tier.levelExpirationDate != null)) {
                VerticalSpacer()
                // This is a white card with an accent-coloured outline.
                Surface(
                    shape = AppShapes.card,
                    color = Color.White,
                    border = outlineStroke(color = tint)
                ) {
                    // Keep-level disclaimer
                    CaptionText(
                        text = stringResource(
                            R.string.loyalty_header_keep_level_disclaimer,
                            AppUtils.formatCurrency(number = tier.remainingMoney ?: 0f),
                            tier.levelExpirationDate?.let { l(it) } ?: ""
                        )
                    )
                }
            }
        }

        // The bottom spacing is added in both modes.
        VerticalSpacer()
    }
}
