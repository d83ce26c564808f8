package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** The kit's LabelText (app/ui/text/Texts.kt) under the name the screens import. */
@Composable
fun LabelText(text: String, modifier: Modifier = Modifier, color: Color = Color.Unspecified, bold: Boolean = false) =
    app.ui.text.LabelText(text, modifier, color, bold)
