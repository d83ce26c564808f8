/*
 * Draws one row of a price summary, with the label pushed to the start and the amount to the end,
 * both in the same color.
 */
package checkout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.ui.text.BodyText
import texts.TextColor

/** One line of a price summary: its label at the start, its amount at the end. */
@Composable
fun PriceLine(
    label: String,
    value: String,
    modifier: Modifier = Modifier,
    color: TextColor = TextColor.Default,
    testTag: String? = null,
) {
    // The test tag is added only when one is given, so a null testTag leaves the modifier as
    // passed in, plus full width and 2 dp vertical padding.
    Row(
        modifier.fillMaxWidth().padding(vertical = 2.dp).let { if (testTag != null) it.testTag(testTag) else it },
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        BodyText(label, color = color.color)
        BodyText(value, color = color.color)
    }
}
