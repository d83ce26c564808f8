package spacers

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The kit's horizontal spacer (app/ui/spacing) under the name the screens import; [isLarge] is its large step. */
@Composable
fun HorizontalSpacer(isLarge: Boolean = false, compact: Boolean = false, modifier: Modifier = Modifier) =
    app.ui.spacing.HorizontalSpacer(large = isLarge, compact = compact, modifier = modifier)
