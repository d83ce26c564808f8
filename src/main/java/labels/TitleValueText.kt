/*
 * Stacks a title in label style above its value in body text, in one column under the caller's
 * modifier.
 */
package labels

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.text.BodyText
import app.ui.text.LabelText

/** A title with its value under it. */
@Composable
fun TitleValueText(title: String, value: String, modifier: Modifier = Modifier) {
    Column(modifier) {
        LabelText(title)
        BodyText(value)
    }
}
