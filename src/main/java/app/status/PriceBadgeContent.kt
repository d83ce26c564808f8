package app.status

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.badge.CountBadge
import app.icons.ResourceIcon
import app.layout.ItemSpacer
import app.model.Dimens
import app.model.IconSizes
import app.text.StyledText
import app.text.TextStyles

/**
 * Lays out an optional leading icon, the label, and at most one trailing item. A positive count2
 * takes precedence over count3.
 */
@Composable
fun PriceBadgeContent(count : Int?, label: String, count2: Int?, count3: Int?, tintNumber3: Long) {
    Row(
        modifier = Modifier
            .padding(horizontal = Dimens.horizontalPadding)
            .width(IconSizes.smallIcon),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {

        // count is passed as an icon resource, so no leading icon or spacer is drawn when it is
        // null.
        if (count != null) {
            ResourceIcon(iconRes = count, tint = tintNumber3, enabled = true)
            ItemSpacer(horizontal = true)
        }

        StyledText(text = label, style = TextStyles.chipLabel)

        // && binds tighter than ||, so this matches the branches below. With count2 = 0 and count3
        // = null there is no spacer and nothing follows the label.
        if (count2 != null && count2 > 0 || count3 != null) {
            ItemSpacer(horizontal = true)
        }

        // Zero or negative count2 falls through to count3, the same as null.
        if (count2 != null && count2 > 0) {

            CountBadge(count2)

        } else if (count3 != null) {

            ResourceIcon(iconRes = count3, tint = tintNumber3, enabled = true)
        }
    }
}
