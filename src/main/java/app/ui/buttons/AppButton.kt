package app.ui.buttons

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/** The kit's button kinds: filled (main action), outlined (other actions) and link. */
enum class ButtonStyle { Primary, Secondary, Link }

/**
 * The screens' button: [text] with an optional leading [icon]. While [loading] it shows a progress
 * indicator instead and ignores clicks.
 */
@Composable
fun AppButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    style: ButtonStyle = ButtonStyle.Primary,
    enabled: Boolean = true,
    fullWidth: Boolean = false,
    loading: Boolean = false,
    icon: Int? = null,
) {
    val click = { if (!loading) onClick() }
    val buttonModifier = (if (fullWidth) modifier.fillMaxWidth() else modifier).testTag("app_button")
    val content: @Composable () -> Unit = {
        if (loading) {
            CircularProgressIndicator(Modifier.size(20.dp).testTag("loading_indicator"), strokeWidth = 2.dp)
        } else {
            Row(verticalAlignment = Alignment.CenterVertically) {
                if (icon != null) {
                    Icon(painterResource(icon), contentDescription = null, modifier = Modifier.size(18.dp))
                    Spacer(Modifier.width(8.dp))
                }
                Text(text)
            }
        }
    }
    when (style) {
        ButtonStyle.Primary -> Button(click, buttonModifier, enabled) { content() }
        ButtonStyle.Secondary -> OutlinedButton(click, buttonModifier, enabled) { content() }
        ButtonStyle.Link -> TextButton(click, buttonModifier, enabled) { content() }
    }
}
