package app.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import latam.valnodor.R

/**
 * A top bar's back button (the top_bar_back label, [onNavigationIconClick] unchanged) and its
 * title, in a full-width column. [variant] picks the layout: 0 and 2 draw the title on the
 * background; 1 draws the title only when it is non-null, in the rest of the row; any other
 * value shows the oxxo_details_title string, a space and [title], with no background.
 */
@Composable
fun BackTopBarContent(title: String?, onNavigationIconClick: () -> Unit, variant: Int = 0) {
    val background = if (variant in 0..2) Modifier.background(ColorTokens.background, RectangleShape) else Modifier
    Column(background.fillMaxWidth()) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            if (variant == 1) Spacer(Modifier.width(8.dp))
            IconButton(onClick = onNavigationIconClick) {
                Icon(painterResource(R.drawable.ic_chevron_left), stringResource(R.string.top_bar_back))
            }
            when (variant) {
                1 -> if (title != null) Text(title, Modifier.weight(1f))
                0, 2 -> {
                    Spacer(Modifier.width(8.dp))
                    Text(title.orEmpty(), style = TextStyles.title)
                }
                else -> {
                    Spacer(Modifier.width(8.dp))
                    Text(stringResource(R.string.oxxo_details_title) + " " + title.orEmpty(), style = TextStyles.title)
                }
            }
        }
    }
}
