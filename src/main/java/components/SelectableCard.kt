package components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The kit's selectable card (app/ui/components/SelectableCard.kt) under the name the screens import. */
@Composable
fun SelectableCard(
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    content: @Composable () -> Unit,
) = app.ui.components.SelectableCard(selected, onClick, modifier, enabled, content)
