package app.account

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.text.BodyText
import shop.model.SlotImage

/** One quick link of a quick-links row: its name; a tap hands the link itself to [onClick]. */
@Composable
fun ListActionWrapper(icon: Any?, onClick: (Any?) -> Unit, modifier: Modifier = Modifier) {
    val link = icon as SlotImage
    Column(modifier.clickable { onClick(icon) }, horizontalAlignment = Alignment.CenterHorizontally) {
        BodyText(link.label ?: link.alt ?: link.imageUrl)
    }
}
