package app.message

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.text.CaptionText
import app.ui.text.ErrorText

/** A message, in the error style when [isError]. Missing altogether; written from its caller. */
@Composable
fun MessageText(text: String, modifier: Modifier = Modifier, isError: Boolean = false) {
    if (isError) ErrorText(text, modifier) else CaptionText(text, modifier)
}
