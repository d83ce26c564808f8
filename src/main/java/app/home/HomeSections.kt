/*
 * Gathers two home-screen composables and a packed size constant. DescriptionText draws centered
 * text in a theme color, converted through toComposeColor and applied to the default body style.
 * QuicklinksRow puts a spacer before a box that holds a horizontally scrolling, lazily composed
 * row of quick links.
 */
package app.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.actions.textColor as toComposeColor
import app.account.ListActionWrapper
import app.util4.MiscUtils as ThemeColor
import androidx.compose.ui.util.packFloats
import app.ui.spacing.SpacedBox
import app.model.Dimens
import app.ui.theme.TextStyles

object HomeSections {

    /**
     * Both icon dimensions are 70, packed into a single Long by packFloats.
     */
    val iconSize: Long = packFloats(70f, 70f)

    @Composable
    fun DescriptionText(
        description: String,
        color: ThemeColor,
        modifier: Modifier = Modifier,
        maxLines: Int = Int.MAX_VALUE
    ) {
        // maxLines defaults to Int.MAX_VALUE, so the text wraps without limit unless a caller caps
        // it. copy replaces only the color and keeps the rest of the body style.
        Text(
            text = description,
            modifier = modifier,
            textAlign = TextAlign.Center,
            maxLines = maxLines,
            style = TextStyles.Default.body.copy(color = toComposeColor(color))
        )
    }

    @Composable
    fun QuicklinksRow(
        quicklinks: List<Any?>,
        onClick: (Any?) -> Unit,
        modifier: Modifier = Modifier
    ) {
        SpacedBox()
        Box(modifier) {
            LazyRow(
                modifier = Modifier,
                contentPadding = PaddingValues(horizontal = 10.dp),
                horizontalArrangement = Arrangement.spacedBy(Dimens.smallSpacing)
            ) {
                // No key is given, so items are identified by position. Every quick link receives
                // the same onClick, and ListActionWrapper gets the item itself as its icon.
                items(quicklinks) { quicklink ->
                    ListActionWrapper(
                        icon = quicklink,
                        onClick = onClick
                    )
                }
            }
        }
    }
}
