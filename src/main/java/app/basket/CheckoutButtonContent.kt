/*
 * Lays out the checkout button's contents as one full-width row. On the left is a shopping icon
 * with an optional item count. In the middle is either a spinner or the title. At the far end is
 * the price formatted from alpha.
 */
package app.basket

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import latam.valnodor.R
import app.ui5.AppIcon
import theme.AppColors
import app.ui.spacing.HorizontalSpacer as HorizontalGap

@Composable
fun RowScope.CheckoutButtonContent(
    useEmoji: Boolean,
    title: String,
    alpha: Float,
    enabled: Boolean,
    count: Int
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            AppIcon(R.drawable.ic_shopping, contentDescription = null, tint = AppColors.ButtonContent)
            // The gap and count appear only when enabled is true; otherwise only the icon shows on
            // the left.
            if (enabled) {
                HorizontalGap(large = true)
                AppText(count.toString(), bold = true, type = TextType.Medium)
            }
        }
        // While loading, a spinner takes the place of the title
        if (useEmoji) {
            CircularProgressIndicator(Modifier.size(Dimens.LoadingIndicator), color = AppColors.ButtonContent)
        } else {
            LabelText(title, type = TextType.Medium)
        }
        // Tagged checkout_footer_total so tests can find the price, and SpaceBetween places this
        // last child at the right edge.
        AppText(
            formatPrice(alpha),
            Modifier.testTag("checkout_footer_total"),
            bold = true,
            type = TextType.Medium
        )
    }
}
