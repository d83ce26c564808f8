package modifiers

import androidx.compose.ui.Modifier
import app.ui.layout.contentPadding

/** [modifier] with the kit's content padding (horizontal, or all round when [vertical]). */
fun paddedModifier(modifier: Modifier, vertical: Boolean): Modifier = modifier.contentPadding(vertical)
