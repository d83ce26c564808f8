package spacing

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The kit's vertical spacer (app/ui/spacing) under the name the screens import; [extended] is its large step. */
@Composable
fun VerticalGap(extended: Boolean = false, modifier: Modifier = Modifier) =
    app.ui.spacing.VerticalSpacer(large = extended, modifier = modifier)
