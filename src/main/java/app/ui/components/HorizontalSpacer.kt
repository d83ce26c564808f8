package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The kit's horizontal spacer (app/ui/spacing) under the name the screens import. */
@Composable
fun HorizontalSpacer(compact: Boolean = false, large: Boolean = false, modifier: Modifier = Modifier, small: Boolean = false) =
    app.ui.spacing.HorizontalSpacer(compact, large, modifier, small)
