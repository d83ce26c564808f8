package typography

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle

/** A label in one of the order steps' styles ([DefaultLabelStyle], [SuccessLabelStyle], [ErrorLabelStyle]). */
@Composable
fun LabelText(text: String, modifier: Modifier, style: TextStyle) = Text(text, modifier, style = style)
