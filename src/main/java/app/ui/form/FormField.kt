package app.ui.form

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.ui.text.CaptionText
import app.ui.text.ErrorText
import app.ui.text.LabelText

/**
 * A labelled form field: the label above, the input below and, under it, the first of the
 * field's errors. A disabled field draws its input with the disabled content colour; the input
 * itself decides what it does with that.
 */
@Composable
fun FormField(
    enabled: Boolean = true,
    modifier: Modifier = Modifier,
    errors: List<String>? = null,
    label: String? = null,
    hint: String? = null,
    content: @Composable () -> Unit,
) {
    Column(modifier) {
        if (label != null) {
            LabelText(label, Modifier.padding(bottom = 4.dp))
        }
        val color = if (enabled) LocalContentColor.current
        else MaterialTheme.colorScheme.onSurface.copy(alpha = 0.38f)
        CompositionLocalProvider(LocalContentColor provides color) {
            content()
        }
        val error = errors?.firstOrNull()
        if (error != null) {
            ErrorText(error, Modifier.padding(top = 4.dp).testTag("form_field_error"))
        } else if (hint != null) {
            CaptionText(hint, Modifier.padding(top = 4.dp))
        }
    }
}

/** A thin line that separates parts of a form. */
@Composable
fun DividerLine(modifier: Modifier = Modifier) {
    HorizontalDivider(modifier.fillMaxWidth(), thickness = 1.dp)
}
