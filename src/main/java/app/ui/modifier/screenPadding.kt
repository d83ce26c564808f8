package app.ui.modifier

import androidx.compose.ui.Modifier
import app.ui.layout.screenPadding as kitScreenPadding

/** The kit's screen padding (app/ui/layout/Paddings.kt) under the name the screens import. */
fun Modifier.screenPadding(horizontalOnly: Boolean = false): Modifier = kitScreenPadding(horizontalOnly)
