/*
 * Draws one centered row: an optional leading icon, the label, then either a count badge or a
 * trailing icon. Both icons share a tint built from tintNumber3, read as a packed ARGB value.
 */
package app.status

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.spacing.HorizontalSpacer
import app.model.Dimens
import app.model.IconSizes
import app.ui.text.LabelText
import app.ui5.AppIcon
import app.ui5.BadgeIcon
import app.ui5.UiHelpers

@Composable
fun PriceBadgeContent(count : Int?, label: String, count2: Int?, count3: Int?, tintNumber3: Long) {
    Row(
        modifier = Modifier
            .padding(horizontal = Dimens.horizontalPadding)
            .width(IconSizes.smallIcon.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {

        if (count != null) {
            AppIcon(count, tint = Color(tintNumber3))
            HorizontalSpacer(small = true)
        }

        LabelText(label)

        // This is the same test as the two branches below, since && binds tighter than ||; count2
        // = 0 with count3 = 5 still gets the spacer before the trailing icon.
        if (count2 != null && count2 > 0 || count3 != null) {
            HorizontalSpacer(small = true)
        }

        // A positive count2 takes precedence, so count2 = 3 with count3 = 7 draws only the badge.
        if (count2 != null && count2 > 0) {

            UiHelpers.BadgeIcon(count2, Modifier, Color.Unspecified, false, null)

        } else if (count3 != null) {

            AppIcon(count3, tint = Color(tintNumber3))
        }
    }
}
