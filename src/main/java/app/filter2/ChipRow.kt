package app.filter2

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.AssistChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.model.Dimens

/** A scrolling row of chips, one per item; a tap hands the item to [onItemClick] (written from the brand list's call). */
@Composable
fun ChipRow(items: List<String>, onItemClick: (String) -> Unit, intent: Modifier = Modifier) {
    Row(intent.horizontalScroll(rememberScrollState()).testTag("chip_row"), horizontalArrangement = Arrangement.spacedBy(Dimens.gap)) {
        items.forEach { item -> AssistChip(onClick = { onItemClick(item) }, label = { Text(item) }) }
    }
}
