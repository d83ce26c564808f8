package spacers

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The kit's vertical spacer (app/ui/spacing) under the name the screens import; [isLarge] is its large step. */
@Composable
fun VerticalSpacer(isLarge: Boolean = false, compact: Boolean = false, modifier: Modifier = Modifier) =
    app.ui.spacing.VerticalSpacer(large = isLarge, compact = compact, modifier = modifier)
