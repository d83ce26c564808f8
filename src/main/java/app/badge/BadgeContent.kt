/*
 * Draws a centered row holding an optional count icon and then a label. The icon is drawn only
 * when count is non-null, and isVisible sets whether it is selected. Of colors, only textColor is
 * read here; backgroundColor goes unused.
 */
package app.badge

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.model.Dimens
import app.actions.Label
import app.ui5.UiHelpers
import app.ui5.BadgeIcon

@Composable
fun BadgeContent(
	count: Int?,
	label: String,
	colors: BadgeColors,
	textStyle: Int,
	iconColor: Color,
	isVisible: Boolean
) {
	// The bottom padding uses the smaller gap, while the other three sides use inset.
	Row(
		modifier = Modifier.padding(
			start = Dimens.inset,
			top = Dimens.inset,
			end = Dimens.inset,
			bottom = Dimens.gap
		),
		horizontalArrangement = Arrangement.Center,
		verticalAlignment = Alignment.CenterVertically
	) {
		if (count != null) {
			UiHelpers.BadgeIcon(
				count = count,
				modifier = Modifier.padding(end = Dimens.gap),
				color = iconColor,
				selected = isVisible,
				contentDescription = null
			)
		}
		Label(
			text = label,
			color = colors.textColor,
			textStyle = textStyle
		)
	}
}
