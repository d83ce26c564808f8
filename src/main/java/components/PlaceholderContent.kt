package components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import images.EmptyStateMessage

/** The kit's placeholder (images/EmptyStateMessage.kt) under the name the screens import; the button only while [showButton]. */
@Composable
fun PlaceholderContent(
    description: String,
    image: Int,
    modifier: Modifier = Modifier,
    buttonLabel: String? = null,
    onButtonClick: (() -> Unit)? = null,
    showButton: Boolean = true,
) = EmptyStateMessage(description, image, modifier, buttonLabel = buttonLabel.takeIf { showButton }, onButtonClick = onButtonClick)
