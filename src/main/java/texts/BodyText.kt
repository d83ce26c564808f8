package texts

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign

/** The kit's BodyText (app/ui/text/Texts.kt) under the name the screens import. */
@Composable
fun BodyText(text: String, modifier: Modifier = Modifier, color: Color = Color.Unspecified, bold: Boolean = false, textAlign: TextAlign? = null) =
    app.ui.text.BodyText(text, modifier, color, bold, textAlign)
