/*
 * Turns a status tint into a background colour and draws the text as a caption in a small rounded
 * box that UI tests can find.
 */
package tags

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.badge.CanceledTint
import app.badge.CompletedTint
import app.ui.text.CaptionText
import app.ui.theme.AccentColors
import app.ui.theme.BrandColors
import gi.uiHelpers.PrimitiveDecoder

/** A small status label on the colour of its [tint] (completed, canceled, or pending). */
@Composable
fun Tag(text: String, tint: PrimitiveDecoder, modifier: Modifier = Modifier) {
    // The tint is checked by type: only CompletedTint and CanceledTint get their own colours, and
    // any other PrimitiveDecoder falls to yellow.
    val color = when (tint) {
        is CompletedTint -> AccentColors.greenColor
        is CanceledTint -> BrandColors.LightGray
        else -> AccentColors.yellowColor
    }
    // The background comes before the padding, so the colour also fills the padded margin; every
    // Tag carries the same test tag "tag".
    CaptionText(text, modifier.background(color, RoundedCornerShape(4.dp)).padding(horizontal = 8.dp, vertical = 2.dp).testTag("tag"))
}
