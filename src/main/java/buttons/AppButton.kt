package buttons

import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.button.ButtonColors

/** A text button in [colors] (a link's, for the order's return link) with an [icon] after its text. */
@Composable
fun AppButton(text: String, onClick: () -> Unit, modifier: Modifier = Modifier, colors: ButtonColors, icon: Int? = null) {
    TextButton(onClick, modifier, colors = ButtonDefaults.textButtonColors(colors.containerColor, colors.contentColor)) {
        Text(text)
        icon?.let { Icon(painterResource(it), null) }
    }
}
