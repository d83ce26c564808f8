package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The kit's ErrorText (app/ui/text/Texts.kt) under the name the screens import. */
@Composable
fun ErrorText(text: String, modifier: Modifier = Modifier) =
    app.ui.text.ErrorText(text, modifier)
