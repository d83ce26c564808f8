/*
 * Draws a boxed notice with an icon, a localized message followed by the phone number in bold, and
 * a link-style button that calls onGoToUserInfo to change the number. When phone is null the
 * composable emits nothing at all.
 */
package app.order.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.button.ButtonVariants
import app.ui.actions.ButtonWithIcon
import app.ui.spacing.HorizontalSpacer as HorizontalSpacedBox
import app.ui.spacing.SpacedBox
import icons.AppIcon
import androidx.compose.ui.res.stringResource as getStringResource
import app.ui.layout.contentPadding
import app.ui.text.AnnotatedBodyText
import app.ui.theme.ColorTokens
import app.ui.theme.LayoutSpec
import latam.valnodor.R

/**
 * Width of the empty spacer that indents the change-number button from the start of its row.
 */
val defaultSpacing = 40.dp

@Composable
fun PhoneNumberSection(onGoToUserInfo: () -> Unit, phone: String?, modifier: Modifier = Modifier) {
    // A null phone skips the whole section, including its padding and background, so callers need
    // no null check of their own.
    phone?.let {
        val text = buildAnnotatedString {
            append(getStringResource(R.string.order_confirmation_phone_text_message))
            append(" ")
            withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                append(phone)
            }
        }
        // The caller's modifier comes first, then padding, clipping to the small shape and the
        // background; drawing the background after the clip keeps the colour inside the shape's
        // corners.
        Column(
            modifier = modifier.contentPadding(false).clip(LayoutSpec.shapes.small)
                .background(ColorTokens.secondaryBackground, RectangleShape)
        ) {
            SpacedBox()
            Row(
                modifier = Modifier.fillMaxWidth().contentPadding(false),
                verticalAlignment = Alignment.CenterVertically
            ) {
                AppIcon(R.drawable.ic_whatsapp)
                HorizontalSpacedBox()
                AnnotatedBodyText(text)
            }
            // This row has no padding of its own; the fixed spacer supplies its indent.
            Row(modifier = Modifier.fillMaxWidth()) {
                Spacer(Modifier.width(defaultSpacing))
                ButtonWithIcon(
                    text = getStringResource(R.string.order_confirmation_change_phone_number),
                    onClick = onGoToUserInfo,
                    variant = ButtonVariants.LINK,
                    icon = R.drawable.ic_chevron_right
                )
            }
            SpacedBox(large = true)
        }
    }
}
