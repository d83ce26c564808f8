package app.richtext

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.style.TextOverflow
import app.actions.Dark
import app.actions.textColor
import app.ui.theme.TextStyles
import app.util4.MiscUtils

/** Body text with its own spans, in one of the text colour models of app.actions, reporting its layout to [onTextLayout]. */
@Composable
fun AnnotatedText(
    annotatedText: AnnotatedString,
    modifier: Modifier = Modifier,
    colors: MiscUtils = Dark.INSTANCE,
    maxLines: Int = Int.MAX_VALUE,
    onTextLayout: (TextLayoutResult) -> Unit = {},
) {
    Text(
        text = annotatedText,
        modifier = modifier,
        color = textColor(colors),
        style = TextStyles.body,
        maxLines = maxLines,
        overflow = TextOverflow.Ellipsis,
        onTextLayout = onTextLayout,
    )
}
