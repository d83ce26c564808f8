package spacing

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The kit's vertical spacer (app/ui/spacing) under the name the screens import. */
@Composable
fun VerticalSpacer(large: Boolean = false, compact: Boolean = false, modifier: Modifier = Modifier, small: Boolean = false) =
    app.ui.spacing.VerticalSpacer(large, compact, modifier, small)
