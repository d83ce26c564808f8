/*
 * Draws one of three checkout content layouts, chosen by index: a skeleton of a placeholder banner
 * and cards, a delivery title block, or a PayPal logo row. The enabled flag adds the optional
 * element of each layout: the banner, the subtitle or a progress spinner. Only the last layout
 * uses the scope argument. Callers passing any index other than 0 or 1 must therefore invoke it
 * from inside a Row.
 */
package app.checkout.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.button.ButtonSamples
import app.model.PaddingValues
import app.ui.banner.PlaceholderBanner
import app.ui.card.PlaceholderCard
import app.ui.carousel.placeholder
import app.ui.components.HorizontalSpacer
import app.ui.components.VerticalSpacer
import app.ui.image.ImageLoader
import app.ui.text.CaptionText
import app.ui.text.UppercaseBodyText
import app.util6.AppUtils
import latam.valnodor.R

// Content shared by the Scroll (0), RadioCard (1) and BaseButton (other) slots.
class CheckoutContentLambda(private val index: Int, private val enabled: Boolean) {
    @Composable
    operator fun invoke(scope: Any) {
        when (index) {
            0 -> {
                VerticalSpacer()
                if (enabled) {
                    PlaceholderBanner(Modifier.fillMaxWidth().placeholder(false).height(450.dp))
                }
                VerticalSpacer()
                // Three rows of two cards each, every row followed by a spacer, give six cards in
                // all.
                repeat(3) {
                    Row(modifier = Modifier.placeholder(false)) {
                        // Equal weights split the row evenly, so a 360 dp row gives each card 180
                        // dp.
                        PlaceholderCard(Modifier.weight(1.0f))
                        PlaceholderCard(Modifier.weight(1.0f))
                    }
                    VerticalSpacer()
                }
            }
            1 -> {
                Column {
                    UppercaseBodyText(
                        text = AppUtils.getStringResource(R.string.shipping_screen_delivery_title)
                    )
                    if (enabled) {
                        VerticalSpacer(small = true)
                        CaptionText(
                            text = AppUtils.getStringResource(R.string.shipping_screen_delivery_subtitle)
                        )
                    }
                }
            }
            else -> {
                // Every index other than 0 and 1 lands here, and a scope that is not a RowScope
                // throws ClassCastException.
                val s = scope as RowScope
                // weight is a RowScope extension, hence with(s). The column takes all the width
                // the spacer and spinner leave, centring the logo in it.
                Column(
                    modifier = with(s) { Modifier.weight(1.0f) },
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    ImageLoader(
                        imageRes = R.drawable.img_paypal_icon_logo,
                        contentDescription = AppUtils.getStringResource(R.string.paypal_instructions_button),
                        shape = ButtonSamples.sampleCornerShape
                    )
                }
                if (enabled) {
                    HorizontalSpacer(small = true)
                    CircularProgressIndicator(modifier = Modifier.size(PaddingValues.medium))
                }
            }
        }
    }
}
