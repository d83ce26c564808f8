/*
 * Draws a full-width submit button whose label turns into a small spinner while a request runs;
 * during loading the button keeps its enabled look, and only the click handler drops the taps.
 */
package app.ui.buttons

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import latam.valnodor.R

/**
 * A form's full-width submit button. While [loading] it shows a progress indicator instead of its
 * text and ignores clicks.
 */
@Composable
fun SubmitButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    text: String = stringResource(R.string.form_submit_button),
    loading: Boolean = false,
    enabled: Boolean = true,
) {
    // Loading does not feed enabled, so a loading button keeps its colours; its taps still arrive
    // and stop at this guard.
    Button(
        onClick = { if (!loading) onClick() },
        modifier = modifier.fillMaxWidth().testTag("submit_button"),
        enabled = enabled,
    ) {
        if (loading) {
            CircularProgressIndicator(Modifier.size(20.dp).testTag("loading_indicator"), strokeWidth = 2.dp)
        } else {
            Text(text)
        }
    }
}
