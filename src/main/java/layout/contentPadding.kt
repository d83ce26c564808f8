package layout

import androidx.compose.ui.Modifier
import app.ui.layout.contentPadding as kitContentPadding

/** The kit's content padding (app/ui/layout/Paddings.kt) under the name the screens import. */
fun Modifier.contentPadding(vertical: Boolean = false): Modifier = kitContentPadding(vertical)
