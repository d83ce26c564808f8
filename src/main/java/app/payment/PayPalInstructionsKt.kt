/*
 * Lays out a centered vertical column for the PayPal payment option: an optional error message,
 * the PayPal button, an accepted-cards image, and a caption beside the PayPal logo. A spacer sits
 * before, between and after the items.
 */
package app.payment

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.button.PayPalButton
import app.dimensions.Dimensions
import app.image.LabeledImage
import app.message.MessageText
import app.ui.spacing.VerticalSpacer as ItemSpacer
import app.ui.text.CaptionText
import app.units.Dimension
import latam.valnodor.R

/**
 * Both image sizes set only a height; no width is given here.
 */
val CardsImageSize = Dimensions(height = Dimension(60))
val PayPalLogoSize = Dimensions(height = Dimension(12))

@Composable
fun PayPalInstructions(onClick: () -> Unit, modifier: Modifier, enabled: Boolean, showError: Boolean) {
    Column(modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
        ItemSpacer()
        // When showError is false, both the message and its trailing spacer are skipped, so the
        // gaps between the remaining items stay even.
        if (showError) {
            MessageText(stringResource(R.string.paypal_instructions_error), isError = true)
            ItemSpacer()
        }
        PayPalButton(onClick, null, enabled, true)
        ItemSpacer()
        LabeledImage(R.drawable.ic_credit_card, stringResource(R.string.paypal_instructions_cards), size = CardsImageSize)
        ItemSpacer()
        // Lines up the caption and the logo along their bottom edges.
        Row(verticalAlignment = Alignment.Bottom) {
            CaptionText(stringResource(R.string.paypal_instructions_developed))
            LabeledImage(R.drawable.img_paypal_logo, stringResource(R.string.paypal_instructions_paypal), size = PayPalLogoSize)
        }
        ItemSpacer()
    }
}
