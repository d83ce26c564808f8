package app.accordion

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import app.ui.components.AppIcon
import app.ui.layout.screenPadding
import app.ui.text.LabelText
import latam.valnodor.R

/**
 * A header ([headerText], a chevron) that shows its [content] while [isExpanded]; a tap on the
 * header runs [onClick]. Missing altogether; written from its caller (the store's opening hours).
 */
@Composable
fun Accordion(
    headerText: String,
    isExpanded: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    Column(modifier.fillMaxWidth()) {
        Row(Modifier.fillMaxWidth().clickable(onClick = onClick).screenPadding(false), verticalAlignment = Alignment.CenterVertically) {
            LabelText(headerText, Modifier.weight(1f))
            AppIcon(R.drawable.ic_chevron_down, Modifier.rotate(if (isExpanded) 180f else 0f))
        }
        AnimatedVisibility(isExpanded) { Column { content() } }
    }
}
