package app.placeholder

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.text.BodyText
import app.ui.text.TitleText

/**
 * An empty or error state: a title, a description and, when [actionButtonText] and
 * [onPrimaryButtonClick] are both given, a button. The other arguments util2's AppUtils passes
 * (a semantics modifier, a severity, a render count, the full width and error flags) change nothing here.
 */
@Composable
fun ErrorPlaceholder(
    errorBodyText: String?,
    additionalErrorBodyText: String?,
    modifier: Modifier = Modifier,
    actionButtonText: String? = null,
    onPrimaryButtonClick: (() -> Unit)? = null,
    @Suppress("UNUSED_PARAMETER") semanticsModifier: Modifier? = null,
    @Suppress("UNUSED_PARAMETER") severity: Any? = null,
    @Suppress("UNUSED_PARAMETER") renderCount: Int? = null,
    @Suppress("UNUSED_PARAMETER") fullWidth: Boolean = true,
    @Suppress("UNUSED_PARAMETER") isError: Boolean = false,
) {
    Column(
        modifier.fillMaxWidth().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        if (errorBodyText != null) TitleText(errorBodyText, textAlign = TextAlign.Center)
        if (additionalErrorBodyText != null) BodyText(additionalErrorBodyText, textAlign = TextAlign.Center)
        if (actionButtonText != null && onPrimaryButtonClick != null) {
            TextButton(onClick = onPrimaryButtonClick, modifier = Modifier.testTag("error_retry_button")) {
                BodyText(actionButtonText, color = MaterialTheme.colorScheme.primary)
            }
        }
    }
}
