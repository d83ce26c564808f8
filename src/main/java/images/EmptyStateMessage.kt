/*
 * Lays out a centred placeholder column with a drawable image, an optional title, the message and
 * an optional full-width button, spaced 16 dp apart and padded 24 dp.
 */
package images

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.button.AppButton
import app.ui.text.BodyText
import app.ui.text.TitleText

/** A placeholder: an image, an optional title, a message and an optional button. */
@Composable
fun EmptyStateMessage(
    message: String,
    icon: Int,
    modifier: Modifier = Modifier,
    title: String? = null,
    buttonLabel: String? = null,
    onButtonClick: (() -> Unit)? = null,
    fillMaxSize: Boolean = false,
) {
    // With fillMaxSize false the column fills only the width and wraps its height, so the vertical
    // centring has room to act only when fillMaxSize is true.
    Column(
        (if (fillMaxSize) modifier.fillMaxSize() else modifier.fillMaxWidth()).padding(24.dp).testTag("empty_state"),
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The image has no content description, so accessibility services announce only the texts.
        Image(painterResource(icon), null)
        if (title != null) TitleText(title, textAlign = TextAlign.Center)
        BodyText(message, textAlign = TextAlign.Center)
        // The button needs both a label and a callback, and either one being null hides it.
        if (buttonLabel != null && onButtonClick != null) AppButton(buttonLabel, onButtonClick, fullWidth = true)
    }
}
