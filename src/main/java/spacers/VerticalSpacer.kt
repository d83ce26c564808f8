package spacers

import androidx.compose.runtime.Composable

/** The kit's vertical gap (app/ui/spacing) under the name and parameter the order steps call. */
@Composable
fun VerticalSpacer(isLarge: Boolean = false) = app.ui.spacing.VerticalSpacer(large = isLarge)
