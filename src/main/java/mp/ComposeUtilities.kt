package mp

import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.model.SpacingTokens

/**
 * Small layout pieces shared by the components.
 */
object ComposeUtilities {
    /** A vertical gap of the small spacing, as between a tab's title and its edges. */
    @Composable
    fun Spacer() {
        androidx.compose.foundation.layout.Spacer(Modifier.height(SpacingTokens.smallSpacing))
    }
}
